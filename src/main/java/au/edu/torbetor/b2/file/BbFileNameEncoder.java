package au.edu.torbetor.b2.file;

import blackboard.util.FileUtil;
import blackboard.util.UrlUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * <code>BbFileNameEncoder</code> is a 'helper' class providing a number of methods to aid in
 * the encoding of file names. Encoding of file names is required as the name of some files contains
 * a number of illegal or unwanted (such as spaces) characters.
 *
 */
public class BbFileNameEncoder
{

	/**
	 * Wrapper method encapsulating the actual implementation of returning the local file name encoding.
	 *
	 * @param fMgrDir File directory that the plugIn uses.
	 * @param encFileName RUI obtained file name to decode.
	 * @return The local file name encoding that is used by the file system
	 */
	public static String encodeFileName(String fMgrDir, String encFileName)
	{
		return encodeBbFileName(fMgrDir, encFileName);
	}

	/**
	 * Looks up the encoded name of the file within the given directory. If none is found,
	 * the URL-decoded file name (or, failing that, the name as supplied) is returned.
	 *
	 * @param fMgrDir File directory that the plugIn uses.
	 * @param encFileName RUI obtained file name to decode.
	 * @return The file name as used by the file system
	 */
	private static String encodeBbFileName(String fMgrDir, String encFileName)
	{
		String bbFileName;
		File f = new File(fMgrDir);
		// The lookup gets the URL-decoded name, but the fallback below decodes the raw name again,
		// so a failed lookup still returns a decoded name and never null.
		bbFileName = FileUtil.findEncodedFileName(f, UrlUtil.decodeUrl(encFileName));

		// An empty result is treated the same as no match, so the caller always gets a usable
		// name.
		if(bbFileName == null || bbFileName.equals(""))
		{
			try
			{
				bbFileName = URLDecoder.decode(encFileName,"UTF-8");
			}
			catch (UnsupportedEncodingException uee)
			{
				// UTF-8 is a charset every JVM must support, so this branch keeps only the
				// compiler satisfied; it returns the raw encoded name unchanged.
				bbFileName = encFileName;
			}
		}
		return bbFileName;
	}

}
