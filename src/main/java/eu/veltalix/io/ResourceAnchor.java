package eu.veltalix.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import javax.swing.ImageIcon;

/**
 * Anlaufstelle aller Anfragen von RessourceInput Objekten. 
 * Wird eine Ressource nicht ueber den ClassLoader gefunden, wird sie als Datei gesucht.
 */
public class ResourceAnchor { 
	/*cl =  folgt der selben Parent-Kette wie ResourceAnchor.*/
	static ClassLoader cl = ResourceAnchor.class.getClassLoader();

	/**
	 * Looks the resource up only through the class loader, with no file fallback.
	 */
	public static  ImageIcon getImageIcon(String resourceFilePath)
	{
		URL image_url = cl.getResource(resourceFilePath);
		return new ImageIcon(image_url);
	}
	
	public static  ObjectInputStream getObjectInputStream(String resourceFileName) { 
		ObjectInputStream in_ois = null;
	    try   {
	    	InputStream in_is = null;
	    	
			// cl is null when loaded by the bootstrap loader, and then the system loader is used.
			if(cl != null){
				in_is = cl.getResourceAsStream(resourceFileName);
			}
			else{
				in_is = ClassLoader.getSystemResourceAsStream(resourceFileName);
			}
			if( null == in_is )
			{
				// Falls back to a file path, with relative paths resolved against the working
				// directory.
				File file = new File(resourceFileName); 
				in_is = new FileInputStream(file);
			}
			
			// The content must be GZIP-compressed serialized data. ObjectInputStream reads its
			// header here already.
			GZIPInputStream gzin_is = new GZIPInputStream(in_is);
		    in_ois = new ObjectInputStream(gzin_is);

	    }
		catch(Exception ex )  {		
			System.err.println("Error in ResourceAnchor.getObjectInputStream() "+ 
					"resourceFileName="+resourceFileName); 
			ex.printStackTrace(System.err);
		}

		// Any failure is printed and returns null. The caller owns and closes the stream.
		return in_ois;
	}// eof getObjectInputStream()
		
}
