package au.edu.torbetor.b2.utilities;

import au.edu.torbetor.b2.file.Filter;

import blackboard.data.course.Course;
import blackboard.persist.Id;
import blackboard.platform.filesystem.FileSystemException;
import blackboard.platform.filesystem.FileSystemServiceImpl;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * Class which provides file and directory utilities
 * 
 */
public class FileUtils {

	static Logger log = Logger.getLogger(FileUtils.class.getName());


	/*
	 * Method which determines if the file corresponding to the passed string
	 * path exists which is invokable by other classes and methods
	 */
	public static boolean fileExists(String aFileAndPathName) {
		return doesFileExists(aFileAndPathName);
	}

	/*
	 * Method which returns file and directory status
	 */
	private static boolean doesFileExists(String aFileAndPathName) {
		boolean result = false;
		File file = new File(aFileAndPathName);
		if (file.exists()) {
			result = true;
		}
		return result;
	}

	/*
	 * Method which returns the path of the passed Course object as a String
	 * which is invokable by other classes and methods
	 */
	public static String getPathOfCourseAsStrg(Course aCourse) {
		return getPathOfCourseStrg(aCourse);
	}

	/*
	 * Method which returns the path of the passed Course object as a File which
	 * is invokable by other classes and methods
	 */
	public static File getPathOfCourseAsFile(Course aCourse) {
		return getPathOfCourseFile(aCourse);
	}

	/*
	 * Method which returns the path of the passed Course and Content object
	 * which is invokable by other classes and methods
	 */
	public static String getPathOfContentAsStrg(Course aCourse,
			Id aPkOfContentId) {
		return getPathOfContentStrg(aCourse, aPkOfContentId);
	}

	/*
	 * Method which returns the path of the passed Course and Content object
	 * which is invokable by other classes and methods
	 */
	public static File getPathOfContentAsFile(Course aCourse,
			Id aPkOfContentId) {
		return getPathOfContentFile(aCourse, aPkOfContentId);
	}

	/*
	 * Method which returns the corresponding path of the passed Course object
	 * as a String
	 */
	private static String getPathOfCourseStrg(Course aCourse) {
		String result = "";
		FileSystemServiceImpl fsdm = null;
		try {
			fsdm = new FileSystemServiceImpl();
			// On FileSystemException the error is logged and an empty string is returned rather
			// than thrown.
			result = fsdm.getCourseDirectory(aCourse).toString();
		} catch (FileSystemException e) {
			log.error(DateTimeUtils.getCurrentDateTimeStamp()
					+ " getPathOfCourseStrg() " + e.toString());
		}
		return result;
	}

	/*
	 * Method which returns the corresponding path of the passed Course object
	 * as a File
	 */
	private static File getPathOfCourseFile(Course aCourse) {
		File result = null;
		FileSystemServiceImpl fsdm = null;
		try {
			fsdm = new FileSystemServiceImpl();
			// Returns null on FileSystemException, so callers must check before use.
			result = fsdm.getCourseDirectory(aCourse);
		} catch (FileSystemException e) {
			log.error(DateTimeUtils.getCurrentDateTimeStamp()
					+ " getPathOfCourseFile() " + e.toString());
		}
		return result;
	}

	/*
	 * Method which returns the corresponding path of the passed Content object
	 * as a String
	 */
	private static String getPathOfContentStrg(Course aCourse,
			Id aPkOfContentId) {
		String result = "";
		FileSystemServiceImpl fsdm = null;
		try {
			fsdm = new FileSystemServiceImpl();
			result = fsdm.getContentDirectory(aCourse, aPkOfContentId)
					.toString();
		} catch (FileSystemException e) {
			log.error(DateTimeUtils.getCurrentDateTimeStamp()
					+ " getPathOfContentStrg() " + e.toString());
		}
		return result;
	}

	/*
	 * Method which returns the corresponding path of the passed Content object
	 * as a File
	 */
	private static File getPathOfContentFile(Course aCourse,
			Id aPkOfContentId) {
		File result = null;
		FileSystemServiceImpl fsdm = null;
		try {
			fsdm = new FileSystemServiceImpl();
			// Returns null on FileSystemException, so callers must check before use.
			result = fsdm.getContentDirectory(aCourse, aPkOfContentId);
		} catch (FileSystemException e) {
			log.error(DateTimeUtils.getCurrentDateTimeStamp()
					+ " getPathOfContentFile() " + e.toString());
		}
		return result;
	}

	/*
	 * Method which reads a file identified by the String passed into the
	 * method, which is invokable by other classes and methods
	 */
	public static StringBuffer read(String aFile) {
		return readFileContents(new File(aFile));
	}

	/*
	 * Method which reads a file identified by the File passed into the method,
	 * which is invokable by other classes and methods
	 */
	public static StringBuffer read(File aFile) {
		return readFileContents(aFile);
	}

	/*
	 * Method which reads the contents of a file identified by the File object
	 * passed into the method
	 */
	private static StringBuffer readFileContents(File aFile) {
		StringBuffer result = new StringBuffer();
		FileInputStream fis;
		BufferedInputStream bis = null;
		try {
			byte[] fileBytes;
			fis = new FileInputStream(aFile);
			bis = new BufferedInputStream(fis);
			// The buffer is sized from length() cast to int, so files over Integer.MAX_VALUE bytes
			// do not fit; an empty file gives an empty result.
			fileBytes = new byte[(int) aFile.length()];
			// A single read() may return fewer bytes than requested and the count is not checked,
			// so unread trailing bytes stay zero.
			bis.read(fileBytes, 0, (int) aFile.length());
			// Bytes are decoded with the platform default charset.
			result.append(new String(fileBytes));
		} catch (IOException e) {
			log.error(DateTimeUtils.getCurrentDateTimeStamp()
					+ " readFileContents() " + e.toString());
			// On failure the caller gets this text instead of file contents, so a read error
			// cannot be told apart from a file holding the same words.
			result.append("File could not be read!");
		} finally {
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e) {
					// nothing more to do if the stream cannot be closed
				}
			}
		}
		return result;
	}

	/*
	 * Method which returns the filename, extension or directory depending on
	 * the String passed into the method corresponding to the string-path
	 */
	public static String getPathComponent(String aFileAndPathName,
			String aPart) {
		return getComponent(aFileAndPathName, aPart);
	}

	/*
	 * Method which returns the corresponding extension, file name or directory
	 * depending on the passed String part parameter
	 */
	private static String getComponent(String aFileAndPathName, String aPart) {
		String result = "";
		String fileExt = "";
		String fileName = "";
		String dirName = aFileAndPathName;
		// find the last '/' in the string
		int lastSlash = aFileAndPathName.lastIndexOf("/");
		// use the last dot to guess what is extension and what is file name
		int lastDot = aFileAndPathName.lastIndexOf(".");
		// a dot only in a directory name, as in "a.b/c", is no extension
		if (lastDot > lastSlash) {
			// extension is everything after the last dot
			fileExt = aFileAndPathName.substring(lastDot + 1);
			// With a dot but no '/', as in "c.txt", ext is "txt" while filename stays empty and
			// dir is the whole input.
			if (lastSlash > -1) {
				// For "a/b/c.txt" filename is "c", dir is "a/b" and ext is "txt".
				fileName = aFileAndPathName.substring(lastSlash + 1, lastDot);
				dirName = aFileAndPathName.substring(0, lastSlash);
			}
		}
		// The part name is matched case-insensitively; any other value yields an empty string.
		if (aPart.toLowerCase().equals("ext")) {
			result = fileExt;
		} else if (aPart.toLowerCase().equals("filename")) {
			result = fileName;
		} else if (aPart.toLowerCase().equals("dir")) {
			result = dirName;
		}
		return result;
	}

	/*
	 * Method which reads multiple files identified by the String passed into
	 * the method, which is invokable by other classes and methods
	 */
	public static String readMultipleFiles(String aDir, String aMatchOnStr,
			String aFileFilterStr) {
		return readFromMultipleFiles(aDir, aMatchOnStr, aFileFilterStr);
	}

	/*
	 * Method which reads the contents of the matching files in the passed
	 * directory
	 */
	private static String readFromMultipleFiles(String aDir, String aMatchOnStr,
			String aFileFilterStr) {
		StringBuffer result = new StringBuffer();
		File[] matchFiles = null;
		String strToMatch = "";
		try {
			// create a File object with the passed directory string
			File filePath = new File(aDir);
			// define the file filter object
			if (aFileFilterStr.equals("*") || aFileFilterStr.length() == 0) {
				// find all files by default
				matchFiles = filePath.listFiles();
			} else {
				matchFiles = filePath.listFiles(new Filter(aFileFilterStr));
			}
			// define the correct pattern for matching
			if (aMatchOnStr.contains("*") && !aMatchOnStr.contains(".*")
					&& !aMatchOnStr.equals("*")) {
				// A glob such as "*.txt" becomes ".*.txt"; the dot stays a regex wildcard, so
				// "atxt" also matches.
				strToMatch = aMatchOnStr.replaceAll("\\*", ".*");
			} else if (aMatchOnStr.equals("*")) {
				// A lone "*" becomes ".+", which matches any non-empty name.
				strToMatch = aMatchOnStr.replaceAll("\\*", ".+");
			} else if (aMatchOnStr.length() == 0) {
				// find all files by default
				strToMatch = ".+";
			} else {
				strToMatch = aMatchOnStr;
			}
			// create a pattern object
			Pattern pattern = Pattern.compile(strToMatch, Pattern.CASE_INSENSITIVE);
			// create a matcher object
			Matcher matcher = null;
			// listFiles() returns null when aDir is not a readable directory; that
			// NullPointerException is caught below and an empty string is returned.
			for (int i = 0; i < matchFiles.length; i++) {
				matcher = pattern.matcher(matchFiles[i].getName());
				// find() matches anywhere in the name, so "abc" matches "xabcx"; anchors must be
				// written into the pattern to force a whole-name match.
				if (matcher.find() && matchFiles[i].isFile()) {
					// Matched files are concatenated in listFiles() order, which is not guaranteed
					// to be sorted.
					result.append(read(matchFiles[i]));
				}
			}
		} catch (NullPointerException e) {
			log.error(DateTimeUtils.getCurrentDateTimeStamp()
					+ " readFromMultipleFiles() " + e.toString());
		}
		return result.toString();
	}
}
