/*
 * Holds the state of one download or install event: a result code, the bytes processed and the
 * total size, an install flag, and the target directory and file name. Byte counts are stored as
 * ints and returned as megabyte floats, so their ratio gives a fraction. reset restores every
 * field to its default so the object can be reused.
 */
package aldetro;

public class ProcessingDATA {

	public static final int DOWNLOADING = 1111;
	public static final int INSTALL = 2111;
	
	
	public static final int DOWNLOAD_COMPLETE = 1000;
	public static final int INSTALL_COMPLETE = 2000;
	
	public static final int ERROR = -1001;
	public static final int INSTALL_ERROR = -2000;
	
	public static final int DOWNLOAD_STOP = 1122;
	public static final int INSTALL_STOP =-2022;
	

	/**
	 * A size of -1 means the total has not been set yet.
	 */
	private int _Size = -1;
	private int _Process =0;
	private int Result = 0;
	private boolean _install = false;
	private String Path = "";
	private String filename = "";
	
	

	public boolean is_install() {
		return _install;
	}

	public int getResult() {
		return Result;
	}

	public float getSize() {
		// Converts bytes to megabytes. For example, 10485760 bytes gives 10.0.
		return (float)_Size / (1024*1024);
	}

	public void setSize(int size) {
		_Size = size;
	}

	public float getProcess() {
		return (float)_Process / (1024*1024);
	}

	public void setProcess(int process) {
		_Process = process;
	}

	/**
	 * Updates the code, the progress and the install flag together, and leaves the size and the
	 * path unchanged.
	 */
	public void setDownloadData(int result, int process, boolean install) {
		_install = install;
		_Process = process;
		Result = result;
	}

	public void setDownloadComplete(int result,String Path,String filename,
			boolean install) {
		_install = install;
		this.filename = filename;
		this.Path = Path;
		Result = result;
	}

	public String getFilePath() {
		// Joins the directory and the name with "/". With the empty defaults the result is "/".
		return Path+"/"+ filename;
		
		
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public void setPath(String path) {
		Path = path;
	}
	
	public String getPath(){
		return Path;
	}

	
	public void reset (){
		 _Size = -1;
		 _Process =0;
		 Result = 0;
		 _install = false;
		 Path = "";
		 filename = "";
	}
}
