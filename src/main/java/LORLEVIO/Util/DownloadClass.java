/*
 * Downloads one archive from a URL on a background thread, extracts it into a folder, and passes
 * progress and results to a DownloadListener through this Handler. The listener calls therefore
 * run on the thread whose Looper the handler was created on. Download() starts the worker, which
 * writes the file, posts DOWNLOADING updates and then DOWNLOAD_COMPLETE, and then calls UnZip(),
 * which posts INSTALL followed by INSTALL_COMPLETE, INSTALL_STOP or INSTALL_ERROR. The volatile
 * fields ThreadStart, Download and downloadData are shared by the caller, the worker and
 * handleMessage(). Cancel() and remove() clear them, and the worker and UnZip() notice through
 * Running().
 */
package LORLEVIO.Util;

import aldetro.ProcessingDATA;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DownloadClass extends Handler{
	/**
	 * The what code for messages sent from the NullPointerException handlers; handleMessage()
	 * never passes these to the listener.
	 */
	private static final int NULLPOINT = -32563654;
	
	/**
	 * Always this object; the worker obtains its messages for it and sends them to it.
	 */
	private DownloadClass instance = null;
	/**
	 * The data of the current transfer, or null when none is running; handleMessage() drops
	 * messages that carry any other object.
	 */
	private volatile ProcessingDATA	downloadData = null;
	/**
	 * The current worker thread, or null after Cancel() or remove(); Running() compares it with
	 * the calling thread.
	 */
	private volatile Thread			Download	 = null;
	private Thread			t_ConLen	 = null;
	private DownloadListener listner = null;
	/**
	 * Cleared by Cancel() and remove() and set again by Download(); the read loop and the
	 * extraction loop stop once it is false.
	 */
	private volatile boolean ThreadStart = true;
	
	
	
	/**
	 * Must be built on a thread that has a Looper, because the no-argument Handler base binds to
	 * the creating thread's looper, and every listener call then runs on that thread.
	 */
	public DownloadClass(){
		instance = this;
	}
	
	
	
	public void setListner(DownloadListener listner){
		this.listner = listner;
	}
	
	/**
	 * Maps each result code to one listener call. Error results also call Cancel(), which drops
	 * the data and can delete the partial file. INSTALL_COMPLETE calls remove(), which drops the
	 * data without deleting anything. DOWNLOAD_STOP only notifies.
	 */
	public void handleMessage(Message msg){
		// NULLPOINT messages have a null obj, and calling getResult() on it would throw. Messages
		// from a worker that was cancelled or replaced carry data that is no longer current.
		if(msg.what!=NULLPOINT&&listner!=null&&msg.obj==downloadData){
			ProcessingDATA data = (ProcessingDATA)msg.obj;
			// Negative codes are failures; they also stop the worker through Cancel().
			switch(data.getResult()){
				case ProcessingDATA.DOWNLOAD_COMPLETE://다운로드 완료되었을때
					listner.Complete(data);
					break;
				case ProcessingDATA.ERROR:
					listner.ERROR(data);
					Cancel();
					break;
				case ProcessingDATA.DOWNLOADING:///다운로드중입니다 
				case ProcessingDATA.INSTALL:
					listner.Downloading(data);
					break;
				case ProcessingDATA.INSTALL_COMPLETE://압축 해제까지 완료되었을때
					listner.Complete(data);
					remove();
					break;
				case ProcessingDATA.DOWNLOAD_STOP://다운로드가 취소되었거나 에러가났습니다 
					listner.ERROR(data);
					break;
				case ProcessingDATA.INSTALL_STOP:
					listner.ERROR(data);
					Cancel();
					break;
				case ProcessingDATA.INSTALL_ERROR:
					listner.ERROR(data);
					Cancel();
					break;
				default:
					break;
			}
		}
	}
	/**
	 * Stops and forgets the current worker and data but leaves files on disk, unlike Cancel(). The
	 * old data is marked DOWNLOAD_COMPLETE, and because the field becomes null, handleMessage()
	 * drops messages still queued for it.
	 */
	private void remove(){
		ThreadStart = false;
		if(Download!=null){
			if(Download.isAlive()){
				try{
					Download.interrupt();
					Download.destroy();
				}catch(NoSuchMethodError e){
					e.printStackTrace();
				}catch(UnsupportedOperationException e){
					// Android's Thread.destroy() throws this; the interrupt above stops the worker.
				}
			}
			Download = null;
		}
		if(downloadData!=null){
			downloadData.setDownloadData(ProcessingDATA.DOWNLOAD_COMPLETE, 0, false);
			downloadData = null;
		}
	}
	
	/**
	 * Deletes depth first, because File.delete() removes a directory only once it is empty. If the
	 * path is not a directory, listFiles() returns null, the loop throws NullPointerException, and
	 * that is caught, so nothing at that level is deleted.
	 */
	public void DeleteDir(String DirPath){
		File DeleteFile = new File(DirPath);
		File[] childFileList = DeleteFile.listFiles();
		
		try{
			for(File childFile:childFileList){
				if(childFile.isDirectory()){
					DeleteDir(childFile.getAbsolutePath());
				}else{
					childFile.delete();
				}
			}
			DeleteFile.delete();
		}catch(NullPointerException 	e){
			e.printStackTrace();
		}
	}
	
	private void Start(boolean Start){
		ThreadStart = Start;
	}
	
	/**
	 * False once the calling thread's work is cancelled, or replaced by a newer Download(), whose
	 * Start(true) must not restart an older worker.
	 */
	private boolean Running(){
		return ThreadStart&&(Download==null||Download==Thread.currentThread());
	}
	
	/**
	 * Stops the worker by interrupting it and clearing ThreadStart, which Running() checks between
	 * reads. The partial file is deleted only when a size above zero was recorded, so a server
	 * that sends no length (size -1) leaves it in place. Returns true only when there was data to
	 * drop.
	 */
	public boolean Cancel(){
		boolean result = false;
		ThreadStart = false;
		if(Download!=null){
			if(Download.isAlive()){
				try{
					Download.interrupt();
				}catch(NoSuchMethodError e){
					e.printStackTrace();
				}catch(Exception e){
					
				}
			}
			Download = null;
		}
		if(downloadData!=null){
			try{
				if(downloadData.getSize()>0){
					new File(downloadData.getFilePath()).delete();
					downloadData.setDownloadData(ProcessingDATA.DOWNLOAD_STOP, 0, false);
				}
				downloadData = null;
			}catch(Exception e){}
			result = true;
		}
		
		return result;
	}
	
	/**
	 * Starts a transfer of DownURL into dirPath followed by extraction into dirPath/bundle_Name,
	 * replacing any transfer already running. remove() must come before Start(true), because
	 * remove() clears ThreadStart. downloadData must be assigned before the thread is built,
	 * because the worker copies the field when it is constructed.
	 */
	public void Download(final String dirPath, final String bundle_Name, final String DownURL){
		remove();
		Start(true);
		downloadData = new ProcessingDATA();
		Download = new Thread(){
			// This worker's own data: a later Download() or Cancel() replaces the field, not this.
			ProcessingDATA downloadData = DownloadClass.this.downloadData;
			public void run(){
				int process_size = -1;
				try {
					String FileName = null;
					URL url = new URL(DownURL);
					URLConnection cn = url.openConnection();
					cn.connect();
					// The extraction folder is emptied and recreated before the transfer; mkdir()
					// creates only the last level, so dirPath has to exist already.
					File f = new File(dirPath+"/"+bundle_Name);
					if(f.exists()){
						DeleteDir(dirPath+"/"+bundle_Name);
						f.mkdir();
					}else{
						f.mkdir();
					}
					InputStream input = cn.getInputStream();
					// Takes the last path segment of the URL, so a URL ending in /pack.zip is
					// saved as dirPath/pack.zip.
					FileName = DownURL.substring(DownURL.lastIndexOf("/")+1);
					
					// getContentLength() gives -1 when the server sends no length.
					downloadData.setSize(cn.getContentLength());
					downloadData.setPath(dirPath);
					downloadData.setFilename(FileName);
					
					File outfile = new File(dirPath , FileName);
					if (outfile.exists())outfile.delete();
					outfile.createNewFile();
					FileOutputStream output = new FileOutputStream(outfile);
					
					byte[] buffer = new byte[1024];
					int readNum=0;
					long startTime = SystemClock.elapsedRealtime();
					// Ends on end of stream, a zero-byte read, or cancellation through
					// Running().
					while(readNum!=-1&&Running()){
						readNum = input.read(buffer);
						
						if(readNum>0){
							output.write(buffer, 0, readNum);
						}else{
							break;
						}
						
						long tempTime = SystemClock.elapsedRealtime();
						// Progress is the file's length on disk, truncated to int.
						process_size = (int)outfile.length();
						
						// Throttles updates to one post per 50 ms or more: reads at 10, 30 and 49
						// ms post nothing, while a read at 51 ms posts and restarts the timer.
						if((tempTime-startTime)>50){
							startTime = SystemClock.elapsedRealtime();
							downloadData.setDownloadData(ProcessingDATA.DOWNLOADING, process_size, false);
							Message msg = Message.obtain(instance,0,downloadData);
							instance.sendMessage(msg);
						}
					}
					input.close();
					output.close();
					// Running() is false here only if the transfer was cancelled or replaced; that
					// case reports DOWNLOAD_STOP and skips extraction.
					if(Running()){
						process_size = (int)outfile.length();
						downloadData.setDownloadComplete(ProcessingDATA.DOWNLOAD_COMPLETE,dirPath, FileName,true);
						Message msg = Message.obtain(instance,0,downloadData);
						instance.sendMessage(msg);
						// Extraction runs on this same worker thread, after the DOWNLOAD_COMPLETE
						// message is posted.
						UnZip(downloadData.getFilePath(),downloadData.getPath()+"/"+bundle_Name);
					}else{
						process_size = (int)outfile.length();
						downloadData.setDownloadComplete(ProcessingDATA.DOWNLOAD_STOP,dirPath, FileName,true);
						Message msg = Message.obtain(instance,0,downloadData);
						instance.sendMessage(msg);
					}
				}catch(MalformedURLException e){
					e.printStackTrace();
					if(downloadData==null)downloadData = new ProcessingDATA();
					// process_size is still -1 when the failure happens before the first chunk is
					// measured.
					downloadData.setDownloadData(ProcessingDATA.ERROR, process_size, false);
					Message msg = Message.obtain(instance,0,downloadData);
					instance.sendMessage(msg);
				}catch(IOException 			e){
					e.printStackTrace();
					if(downloadData==null)downloadData = new ProcessingDATA();
					downloadData.setDownloadData(ProcessingDATA.ERROR, process_size, false);
					Message msg = Message.obtain(instance,0,downloadData);
					instance.sendMessage(msg);
				}catch(NullPointerException e){
					e.printStackTrace();
					if(downloadData==null)downloadData = new ProcessingDATA();
					// Sent with no data, so the listener is not told of this failure.
					Message msg = Message.obtain(instance,NULLPOINT);
					instance.sendMessage(msg);
				}
			}
		};
		Download.start();
	}
	
	
	/**
	 * Extracts ZipPath into outPutPath, reports its progress through the same handler and listener
	 * as Download(), and can also be called on its own. Once the loop ends, the archive is deleted
	 * whether the loop finished or was stopped.
	 */
	public void UnZip(String ZipPath,String outPutPath){
		// This call's own data, as in the worker.
		ProcessingDATA downloadData = this.downloadData;
		try {
		    // An archive this class did not download itself gets its data here.
		    if(downloadData==null){
		    	// Also stored in the field, so that handleMessage() accepts this call's messages.
		    	downloadData = this.downloadData = new ProcessingDATA();
		    	downloadData.setDownloadComplete(0, new File(ZipPath).getParent(), new File(ZipPath).getName(), true);
		    }
		    FileInputStream fileInputStream = new FileInputStream(ZipPath);
		    ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(fileInputStream));
		    downloadData.setDownloadData(ProcessingDATA.INSTALL, 0, true);
		    instance.sendMessage(Message.obtain(instance,0,downloadData));
		    ZipEntry zipEntry=null;
		    // Apart from the end of the archive, the loop also stops when Running() turns false or
		    // when is_install() on this call's data returns false.
		    while((zipEntry= zipInputStream.getNextEntry())!=null&&Running()&&(downloadData==null||downloadData.is_install())){
		    	String zippedFileName = zipEntry.getName();
		        // With outPutPath /d/b, an entry ../x resolves to /d/x and is skipped by the next
		        // line. The added separator also keeps /d/bc from passing as inside /d/b.
		        File outputFile = new File(outPutPath + File.separator + zippedFileName);
		        // 압축 대상 폴더 밖을 가리키는 항목은 건너뜀
		        if(!outputFile.getCanonicalPath().startsWith(new File(outPutPath).getCanonicalPath()+File.separator))continue;
		        // An entry whose target already exists is left as it is and not overwritten.
		        if (!outputFile.exists()){
		            if (zippedFileName.contains("/")){
		                // Creates the entry's parent folders first, so img/a/b.png makes
		                // outPutPath/img/a.
		                File mkdirfile= new File(outPutPath+File.separator+zippedFileName.substring(0, zippedFileName.lastIndexOf("/")));
		                if(!mkdirfile.exists())mkdirfile.mkdirs();
		            }
		            if (zipEntry.isDirectory()){
		                if (!outputFile.exists())outputFile.mkdirs();
		            }else{
		                byte[] buffer = new byte[4096];
		                FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
		                BufferedOutputStream bufferedoutputstream = new BufferedOutputStream(fileOutputStream,4096);
		                int read;
		                // read() returns -1 at the end of the current entry, not at the end of the
		                // archive.
		                while((read=zipInputStream.read(buffer,0,4096))!=-1){
		                	bufferedoutputstream.write(buffer, 0, read);
		                }
		                bufferedoutputstream.flush();
		                bufferedoutputstream.close();
		            }
		        }
		    }
		    zipInputStream.close();
		    
		    File zipFile = new File(ZipPath);
		    if(zipFile.exists())zipFile.delete();
		    // INSTALL_STOP reports a cancel during extraction.
		    if(Running()){
			    downloadData.setDownloadData(ProcessingDATA.INSTALL_COMPLETE, 0, false);
			    Message msg = Message.obtain(instance,0,downloadData);
			    instance.sendMessage(msg);
		    }else{
			    downloadData.setDownloadData(ProcessingDATA.INSTALL_STOP, 0, false);
			    Message msg = Message.obtain(instance,0,downloadData);
			    instance.sendMessage(msg);
		    }
		}catch(FileNotFoundException 	e){
			e.printStackTrace();
			downloadData.setDownloadData(ProcessingDATA.INSTALL_ERROR, 0, false);
			Message msg = Message.obtain(instance,0,downloadData);
		    instance.sendMessage(msg);
		}catch(IOException 			e){
			e.printStackTrace();
			downloadData.setDownloadData(ProcessingDATA.INSTALL_ERROR, 0, false);
			Message msg = Message.obtain(instance,0,downloadData);
		    instance.sendMessage(msg);
		}catch(NullPointerException e){
			e.printStackTrace();
			Message msg = Message.obtain(instance,NULLPOINT);
	        instance.sendMessage(msg);
		}
	}
	
	
}
