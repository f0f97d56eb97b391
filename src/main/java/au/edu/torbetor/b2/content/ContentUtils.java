/*
 * Static helpers over the Blackboard persistence API that find a course's content items and links,
 * turn string content ids into Id objects, and read facts about one content item: its course,
 * render type, availability, adaptive release rules and content handler. Public methods are thin
 * overloads that convert a string id to an Id, or an Id to a Content, and then hand off to one
 * private worker. Loaders come from factory classes, and most failures are logged with a timestamp
 * and turned into fallback results (empty lists, null, false, "" or REGULAR) instead of being
 * thrown.
 */
package au.edu.torbetor.b2.content;

import au.edu.torbetor.b2.course.CourseUtils;
import au.edu.torbetor.b2.data.utilities.AvailabilityRuleDbLoaderFactory;
import au.edu.torbetor.b2.data.utilities.BbPersistenceManagerFactory;
import au.edu.torbetor.b2.data.utilities.ContentDbLoaderFactory;
import au.edu.torbetor.b2.data.utilities.CourseTocDbLoaderFactory;
import au.edu.torbetor.b2.data.utilities.LinkDbLoaderFactory;
import au.edu.torbetor.b2.utilities.DateTimeUtils;

import blackboard.base.BbList;
import blackboard.data.content.Content;
import blackboard.data.content.ContentHandlerWrapper;
import blackboard.data.content.Link;
import blackboard.data.course.Course;
import blackboard.data.navigation.CourseToc;
import blackboard.persist.BbPersistenceManager;
import blackboard.persist.Id;
import blackboard.persist.KeyNotFoundException;
import blackboard.persist.PersistenceException;
import blackboard.persist.content.ContentDbLoader;
import blackboard.persist.content.LinkDbLoader;
import blackboard.persist.navigation.CourseTocDbLoader;
import blackboard.platform.plugin.ContentHandler;
import blackboard.platform.plugin.ContentHandlerDbLoader;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class ContentUtils{

	static Logger log = Logger.getLogger(ContentUtils.class.getName());
	
	/**
	 * An empty type list means no filtering, so every content item found is returned.
	 */
	public static ArrayList<Content> getCourseContent(Course course){
		ArrayList<String> contentTypes = new ArrayList<String>();
		
		return getContentInCourse(course, contentTypes);
	}
	
	public static ArrayList<Content> getCourseContent(Course course, ArrayList<String> contentTypes){
		return getContentInCourse(course, contentTypes);
	}

	public static ArrayList<Content> getCourseContent(Course course, String contentType){
		ArrayList<String> contentTypes = new ArrayList<String>();
		contentTypes.add(contentType);
		
		return getContentInCourse(course, contentTypes);
	}	
	
	/**
	 * Walks the course's table-of-contents entries; for each one that targets content it loads
	 * that entry's root content, then the list the loader returns for the root's id, and keeps the
	 * items that pass the handler filter. An exception at any step ends the walk, is logged, and
	 * the items gathered so far are returned.
	 */
	private static ArrayList<Content> getContentInCourse(Course course, ArrayList<String> contentTypes){
		ArrayList<Content> contents = new ArrayList<Content>();
		BbList contentByCourse = null;
		BbList.Iterator itr = null;
		CourseToc courseToc = null;
		Content content = null;
		CourseTocDbLoader courseTocDbLoader = CourseTocDbLoaderFactory.getInstance();
		ContentDbLoader contentDbLoader = ContentDbLoaderFactory.getInstance();
		
		try{
			BbList courseTocs = courseTocDbLoader.loadByCourseId(course.getId());
			itr = courseTocs.getFilteringIterator();
			while(itr.hasNext()){
			    courseToc = (CourseToc)itr.next();
			    
			    if(courseToc.getTargetType().equals(CourseToc.Target.CONTENT)){
			    	content = contentDbLoader.loadByTocId(courseToc.getId());
			    	
			    	contentByCourse = contentDbLoader.loadListById(content.getId());
			    	
				    BbList.Iterator contentItr = contentByCourse.getFilteringIterator();
				    
				    while(contentItr.hasNext()){
						content = (Content)contentItr.next();
						
						//Check for content handler type.
						if(contentTypes.size() == 0){
							contents.add(content);
						}else if(contentTypes.size() > 0){
							// Matching is exact string equality on the item's content handler
							// handle; with contentTypes [h1], an item whose handler is h2 is
							// skipped.
							if(contentTypes.contains(content.getContentHandler())){
								contents.add(content);
							}
						}
				    }
			    }
			}
		}catch(KeyNotFoundException knfex){
			log.error(DateTimeUtils.getCurrentDateTimeStamp() + " getContentInCourse() " + knfex.toString());
		}catch(PersistenceException pex){
			log.error(DateTimeUtils.getCurrentDateTimeStamp() + " getContentInCourse() " + pex.toString());
		}catch(Exception ex){
			log.error(DateTimeUtils.getCurrentDateTimeStamp() + " getContentInCourse() " + ex.toString());
		}
		
		return contents;
	}

	public static ArrayList<Link> getCourseLinks(Course course){
		return getLinksInCourse(course);
	}
	
	/**
	 * Returns every link the loader finds for the course, in the loader's order. Only the two
	 * persistence exceptions are caught, so the course must be non-null or its
	 * NullPointerException reaches the caller.
	 */
	private static ArrayList<Link> getLinksInCourse(Course course){
		ArrayList<Link> links = new ArrayList<Link>();
		BbList linksByCourse = null;
		BbList.Iterator itr = null;
		LinkDbLoader linkDbLoader = LinkDbLoaderFactory.getInstance();

		try{
			linksByCourse = linkDbLoader.loadByCourseId(course.getId());
			itr = linksByCourse.getFilteringIterator();
		    
		    while(itr.hasNext()){
		    	links.add((Link)itr.next());
		    }
		}catch(KeyNotFoundException knfex){
			log.error(DateTimeUtils.getCurrentDateTimeStamp() + " getLinksInCourse() " + knfex.toString());
		}catch(PersistenceException pex){
			log.error(DateTimeUtils.getCurrentDateTimeStamp() + " getLinksInCourse() " + pex.toString());
		}
		
		return links;
	}
	
	public static boolean doesContentBelongToCourse(Content content, Id courseId){
		return chkIfContentBelongToCourse(content, courseId);
	}
	
	/**
	 * Both string ids are resolved first; whenever a lookup yields null, the check below reports
	 * false.
	 */
	public static boolean doesContentBelongToCourse(String contentId, String courseId){
		Id contentIdAsId = getContentIdAsId(contentId);
		Content content = getContent(contentIdAsId);
		Id courseIdAsId = CourseUtils.getCourseId(courseId);
		
		return chkIfContentBelongToCourse(content, courseIdAsId);
	}
	
	/**
	 * True only when courseId equals the content's own course id; a null content or null courseId
	 * throws inside the try and is reported as false without logging.
	 */
	private static boolean chkIfContentBelongToCourse(Content content, Id courseId){
		boolean contentBelongsToCourse = true;
		
		try{
			if(!courseId.equals(content.getCourseId())){
				contentBelongsToCourse = false;
			}
		}catch(NullPointerException npex){
			contentBelongsToCourse = false;
		}
		
		return contentBelongsToCourse;
	}
	
	public static Id getContentId(String contentId){
		return getContentIdAsId(contentId);
	}
	
	/**
	 * Asks the persistence manager to build an Id of the content data type from its string form;
	 * malformed input or a failing manager is logged and null is returned, so callers must cope
	 * with a null Id.
	 */
	private static Id getContentIdAsId(String contentId){
		Id contentIdAsId = null;
		
		try{
			BbPersistenceManager bbPersistenceManager = BbPersistenceManagerFactory.getInstance();
			contentIdAsId = bbPersistenceManager.generateId(Content.DATA_TYPE, contentId);
		}catch (NullPointerException npex){
			log.error(DateTimeUtils.getCurrentDateTimeStamp() + " getContentIdAsId() " + npex.toString());
		}catch (NumberFormatException nfex){
		    log.error(DateTimeUtils.getCurrentDateTimeStamp() + " getContentIdAsId() " + nfex.toString());
		}catch (PersistenceException pex){
			log.error(DateTimeUtils.getCurrentDateTimeStamp() + " getContentIdAsId() " + pex.toString());
		}
		
		return contentIdAsId;
	}
	
	public static Content getContent(Id contentId){
		return getBbContent(contentId);
	}
	
	public static String getContentName(Id contentId){
		return getContentTitle(contentId);
	}
	
	/**
	 * A null id gives ""; a non-null id is expected to load, because the title is read without a
	 * null check.
	 */
	private static String getContentTitle(Id contentId){
		String contentTitle = "";
		Content cnt = null;
		
		if(contentId != null){
			cnt = getBbContent(contentId);
			contentTitle = cnt.getTitle();
		}
		
		return contentTitle;
	}
	
	/**
	 * Returns null after logging when the loader throws a PersistenceException.
	 */
	private static Content getBbContent(Id contentId){
		Content content = null;
		
		try{
		    ContentDbLoader contentDbLoader = ContentDbLoaderFactory.getInstance();
		    content = contentDbLoader.loadById(contentId);
		}catch(PersistenceException pex){
			log.error(DateTimeUtils.getCurrentDateTimeStamp() + " getBbContent() " + pex.toString());
		}
		
		return content;
	}
	
	public static Content.RenderType getRenderType(String contentId){
		Id contentIdAsId = getContentId(contentId);
		Content bbContent = getContent(contentIdAsId);

		return getContentRenderType(bbContent);
	}
	
	public static Content.RenderType getRenderType(Id contentIdAsId){
		Content bbContent = getContent(contentIdAsId);
		
		return getContentRenderType(bbContent);
	}
	
	public static Content.RenderType getRenderType(Content bbContent){
		return getContentRenderType(bbContent);
	}

	/**
	 * Falls back to REGULAR when the content is null or reading its render type fails.
	 */
	private static Content.RenderType getContentRenderType(Content bbContent){
		Content.RenderType contentRenderType = Content.RenderType.REGULAR;
		
		try{
			contentRenderType = bbContent.getRenderType();
		}catch (NullPointerException npex){
			log.error(DateTimeUtils.getCurrentDateTimeStamp() + " getContentRenderType() " + npex.toString());
		}catch(Exception ex){
			log.error(DateTimeUtils.getCurrentDateTimeStamp() + " getContentRenderType() " + ex.toString());
		}
		
		return contentRenderType;
	}
	
	public static boolean isContentAvailable(String contentId){
		Id contentIdAsId = getContentId(contentId);
		
		return isCntAvailable(contentIdAsId);
	}
	
	public static boolean isContentAvailable(Id contentIdAsId){
		return isCntAvailable(contentIdAsId);
	}
	
	/**
	 * An id that resolves to no content throws inside the try, so unknown content is reported as
	 * unavailable.
	 */
	private static boolean isCntAvailable(Id contentIdAsId){
		boolean isAvailable = false;

		try{
			Content bbContent = getContent(contentIdAsId);
			isAvailable = bbContent.getIsAvailable();
		}catch(NullPointerException npex){
			log.error(DateTimeUtils.getCurrentDateTimeStamp() + " isCntAvailable() " + npex.toString());
		}catch(Exception ex){
			log.error(DateTimeUtils.getCurrentDateTimeStamp() + " isCntAvailable() " + ex.toString());
		}
		
		return isAvailable;
	}
	
	public static boolean doesContentHaveAdaptiveReleaseRules(String contentId){
		return doesCntHaveAdaptiveReleaseRules(getContentId(contentId));
	}
	
	public static boolean doesContentHaveAdaptiveReleaseRules(Id contentId){
		return doesCntHaveAdaptiveReleaseRules(contentId);
	}
	
	/**
	 * bbContent must be non-null, because its id is read before any error handling.
	 */
	public static boolean doesContentHaveAdaptiveReleaseRules(Content bbContent){
		return doesCntHaveAdaptiveReleaseRules(bbContent.getId());
	}

	/**
	 * rules starts as an empty list so that a failed load leaves it empty and the answer is false;
	 * a null result from the loader is also treated as having no rules.
	 */
	private static boolean doesCntHaveAdaptiveReleaseRules(Id contentId){
		boolean hasRules = false;
		BbList rules = new BbList();
		
		try{
			rules = AvailabilityRuleDbLoaderFactory.getInstance().loadByContentId(contentId);
		}catch(PersistenceException pex){
			log.error(DateTimeUtils.getCurrentDateTimeStamp() + " doesCntHaveAdaptiveReleaseRules() " + pex.toString());
		}
		
		if(rules != null && rules.size() > 0){
			hasRules = true;
		}
		
		return hasRules;
	}
	
	public static String getContentHandlerName(Id contentId){
		return getContentHandlerAsName(getContent(contentId));
	}
	
	public static String getContentHandlerName(Content bbContent){
		return getContentHandlerAsName(bbContent);
	}
	
	/**
	 * Fetches the loader registered under that name, loads the handler for the content's handle
	 * string, and asks the default wrapper for its name; a handle with no registered handler, or a
	 * persistence error, is logged and gives "".
	 */
	private static String getContentHandlerAsName(Content bbContent){
		String contentHandlerName = "";
		ContentHandlerWrapper contentHandlerWrapper = ContentHandlerWrapper.getDefaultInstance();
		BbPersistenceManager bbPm = BbPersistenceManagerFactory.getInstance();
		
		try{		
			ContentHandlerDbLoader loader = (ContentHandlerDbLoader) bbPm.getLoader("ContentHandlerDbLoader");
			ContentHandler ch = loader.loadByHandle(bbContent.getContentHandler());

			contentHandlerName = contentHandlerWrapper.getName(ch);
			
		}catch(KeyNotFoundException knfex){
			log.error(DateTimeUtils.getCurrentDateTimeStamp() + " getContentHandlerAsName() " + knfex.toString());
		}catch(PersistenceException pex){
			log.error(DateTimeUtils.getCurrentDateTimeStamp() + " getContentHandlerAsName() " + pex.toString());
		}

		return contentHandlerName;
	}
	
	public static boolean isContentHandlerValid(Content bbContent){
		return checkIfContentHandlerIsValid(bbContent);
	}
	
	/**
	 * Runs the same lookup as getContentHandlerAsName but keeps only whether it threw: a missing
	 * handle or a persistence error gives false, and a lookup that completes gives true. The
	 * fetched name is discarded; the call only makes the lookup run in full.
	 */
	private static boolean checkIfContentHandlerIsValid(Content bbContent){
		boolean contentHandlerExists = true;
		ContentHandlerWrapper contentHandlerWrapper = ContentHandlerWrapper.getDefaultInstance();
		BbPersistenceManager bbPm = BbPersistenceManagerFactory.getInstance();
		
		try{
			ContentHandlerDbLoader loader = (ContentHandlerDbLoader) bbPm.getLoader("ContentHandlerDbLoader");
			ContentHandler ch = loader.loadByHandle(bbContent.getContentHandler());

			contentHandlerWrapper.getName(ch);
			
		}catch(KeyNotFoundException knfex){
			log.error(DateTimeUtils.getCurrentDateTimeStamp() + " checkIfContentHandlerIsValid() " + knfex.toString());
			contentHandlerExists = false;
		}catch(PersistenceException pex){
			log.error(DateTimeUtils.getCurrentDateTimeStamp() + " checkIfContentHandlerIsValid() " + pex.toString());
			contentHandlerExists = false;
		}

		return contentHandlerExists;
	}
}
