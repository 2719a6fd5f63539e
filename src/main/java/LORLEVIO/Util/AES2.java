/*
 * Turns encrypted assets back into usable data and makes encrypted copies, using AES in CBC mode
 * with PKCS7 padding from the "BC" provider, the fixed iv below and BmaPageOption.AESKEY.
 * inputsreamcrypt decrypts a whole stream into memory. FileSave writes a decoded copy into the
 * cache and returns its path, using AES for most files and an XOR mask for ".mp4" ones.
 * encryptFile walks a directory tree the other way. Buffers are sized by BUFFER_SIZE, which scales
 * with total RAM, and most steps are wrapped in FileWriteRead.pauseTime_start and pauseTime_stop.
 */
package LORLEVIO.Util;

import android.os.SystemClock;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.ref.WeakReference;
import java.sql.Date;
import java.text.SimpleDateFormat;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES2 {
	/**
	 * Worked out once, at class load, as 1 KB times getRambyRate(). Example: 2000 MB of RAM gives
	 * rate 25 and a 25600-byte buffer; if /proc/meminfo can't be read, total stays 1000, rate is
	 * 12 and the buffer is 12288 bytes.
	 */
	public static final int BUFFER_SIZE = 1024 * getRambyRate();
	/**
	 * Initial vector shared by every encrypt and decrypt here; CBC needs the same 16 bytes on both
	 * sides.
	 */
	static byte[]iv = { 73,118,97,110,32,77,101,100,118,101,100,101,118,100,101,118};
	

	/**
	 * Reads source to its end, decrypting chunk by chunk, and returns the plain bytes as an
	 * in-memory stream, so the whole file is held in RAM; source itself is not closed here.
	 */
	public static InputStream inputsreamcrypt(InputStream source){
		FileWriteRead.pauseTime_start();
		ByteArrayOutputStream output = null;
		try {
			SecretKey secret = (new WeakReference<SecretKey>(new SecretKeySpec(BmaPageOption.AESKEY.getBytes(), "AES"))).get();
			IvParameterSpec ivspec = (new WeakReference<IvParameterSpec>(new IvParameterSpec(iv))).get();

			Cipher cipher = (new WeakReference<Cipher>(Cipher.getInstance("AES/CBC/PKCS7PADDING", "BC"))).get();					
			cipher.init(Cipher.DECRYPT_MODE, secret, ivspec);
			
			byte[] buffer = (new WeakReference<byte[]>(new byte[BUFFER_SIZE])).get();		
			try {
			    output = (new WeakReference<ByteArrayOutputStream>(new ByteArrayOutputStream())).get();
			    while (true) {
			        int read = source.read(buffer);
			        if (read == -1) {
			            break;
			        }
			        output.write(cipher.update(buffer, 0, read));
			    }
	
			    // doFinal handles the last block and strips the PKCS7 padding; a wrong key or
			    // truncated input throws here, which leads to the null return.
			    output.write(cipher.doFinal());
			} finally {
			    if(output != null)try{ output.close(); } catch (IOException e) { }
			}
			
			
		} catch (Exception e) { System.out.println("NAME" + e); output = null; }
		FileWriteRead.pauseTime_stop();	
		// A failed decryption gives null, as a missing asset does in FileWriteRead.read.
		if (output == null) return null;
		return (new WeakReference<InputStream>(new ByteArrayInputStream(output.toByteArray()))).get();
	}

	/**
	 * Decodes the asset at path into a new file under cache/BMA, named from elapsedRealtime, and
	 * returns its absolute path. The path is returned even when decoding fails, so the file may be
	 * missing or partial.
	 */
	public static String FileSave(String path) {
		FileWriteRead.pauseTime_start();
		// The plain copy goes to the app's private cache, which other apps can't read.
		File decrypt = (new WeakReference<File>(new File(BmaPageOption.getinstance().shareActivity.getCacheDir() + "/BMA"))).get();
		decrypt.mkdirs();
		File data = (new WeakReference<File>(new File(decrypt, SystemClock.elapsedRealtime() + ".BMA"))).get();
		
		
		// This is a substring test, so ".mp4" anywhere in the path picks the XOR branch. Example:
		// "intro.mp4" goes to XOR and "page1.png" to AES.
		if(!path.contains(".mp4")){
			InputStream is = FileWriteRead.read(path);
			FileSave_AES(decrypt,data,is, false);
		}else{
			InputStream is = FileWriteRead.read(path);	
			Log.d("AES", "FileSave Decrypt Thread Start !");
			FileSave_XOR(decrypt,data,is, true);
		}
		
		return data.getAbsolutePath();
	}
	
	/**
	 * Masks the array in place with the key repeated. Example: with a 16-byte key, index 16 uses
	 * key[0] again. The whole array is masked, including bytes past the count that was read.
	 */
	private static byte[] XOR(byte[] b_arr, byte[] key) {
		int key_length = key.length;
		for (int i = 0; i < b_arr.length; i++) {
			b_arr[i] = (byte) (b_arr[i] ^ key[i % key_length]);
		}
		return b_arr;
	}
	
	/**
	 * Copies the stream to data and undoes the XOR mask only on the first chunk of up to 5 KB, so
	 * a large video is written without a cipher pass.
	 */
	private static void FileSave_XOR(File decrypt, File data, InputStream is, boolean isVideo) { 

			OutputStream output = null;
			try {
				output = (new WeakReference<OutputStream>(new BufferedOutputStream((new WeakReference<OutputStream>(new FileOutputStream(data))).get()))).get();
    		    byte[] buff = (new WeakReference<byte[]>(new byte[5*1024])).get();		    
    		    
    	    	int count = 0;
    	    	int byread = 0;
    	    	try {
        	    		while (true) {
        	    		    byread = is.read(buff);
        	    		    if (byread == -1)
        	    		        break;	
	        	    		// only the first chunk is XOR-masked; the rest is copied as is
	        	    		if(count == 0){
	        	    			output.write(XOR(buff, BmaPageOption.AESKEY.getBytes()), 0, byread);	
	        	    		}else{
	        	    			output.write(buff, 0, byread);	
	        	    		}
	        	    		count++ ;
        	    		}        	    		
        	    	}finally{
        	    		// Both streams are closed here, including the one FileWriteRead.read
        	    		// returned.
        	    		if (output != null)try{output.close();}catch (IOException e) {}   	    		
        	    		if (is != null) try {is.close();}catch (IOException e) {}
        	    	}
    	    	
	    	} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) { 
				e.printStackTrace(); 
			}	
	    	FileWriteRead.pauseTime_stop();
	}
	
	/**
	 * Same decryption as inputsreamcrypt, but the plain bytes go straight to data through a
	 * buffered file stream, so the file is never held whole in memory.
	 */
	private static void FileSave_AES(File decrypt, File data, InputStream is, boolean isVideo) { 

			OutputStream output = null;
			try {
				SecretKey secret = (new WeakReference<SecretKey>(new SecretKeySpec(BmaPageOption.AESKEY.getBytes(), "AES"))).get();
				IvParameterSpec ivspec = (new WeakReference<IvParameterSpec>(new IvParameterSpec(iv))).get();

				Cipher cipher = (new WeakReference<Cipher>(Cipher.getInstance("AES/CBC/PKCS7PADDING", "BC"))).get();

				cipher.init(Cipher.DECRYPT_MODE, secret, ivspec);

				output = (new WeakReference<OutputStream>(new BufferedOutputStream((new WeakReference<OutputStream>(new FileOutputStream(data))).get()))).get();
    		    byte[] buff = (new WeakReference<byte[]>(new byte[BUFFER_SIZE])).get();    		    
    		    
    	    	int byread = 0;
	    		try {
	    		    while (true) {
	    		        byread = is.read(buff);
	    		        if (byread == -1) {
	    		            break;
	    		        }
	    		        output.write(cipher.update(buff, 0, byread));
	    		    }

	    		    output.write(cipher.doFinal());
	    		} finally {
	    			if (output != null) try {output.close();}catch (IOException e) {}   	    		
	    			if (is != null) try {is.close();}catch (IOException e) {}
	    		}
	    	} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) { 
				e.printStackTrace(); 
			}	
	    	FileWriteRead.pauseTime_stop();
	}
	
	
	/**
	 * Encrypts every file under file into a mirrored tree, with each "Normal" in the path replaced
	 * by "Encrypt". Example: .../Normal/img/a.png is written to .../Encrypt/img/a.png, and
	 * .../Encrypt/img is created first. Each subdirectory recurses with its own cipher.
	 */
	public static void encryptFile(final File file) {
		File[] subfile = file.listFiles();
		
		try {
			
			SecretKey secret = (new WeakReference<SecretKey>(new SecretKeySpec(BmaPageOption.AESKEY.getBytes(), "AES"))).get();
			IvParameterSpec ivspec = (new WeakReference<IvParameterSpec>(new IvParameterSpec(iv))).get();

			// One cipher serves all files in this folder; doFinal resets it to its initialised
			// state, so each file starts a fresh CBC chain from iv.
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING", "BC");
			cipher.init(Cipher.ENCRYPT_MODE, secret, ivspec);
			
	    	int byread = 0;
			// If file isn't a directory, listFiles gives null and the loop's NullPointerException
			// is caught and logged; any error also ends the rest of this folder.
			for (File sub : subfile) {
				
				if (sub.isDirectory()) { 
					encryptFile(sub); 
				} else  if (sub.isFile()) {
					String path = sub.getAbsolutePath().replace("Normal", "Encrypt");
					String parentpath = sub.getParent().replace("Normal", "Encrypt");
					
					// File read
					InputStream input = (new WeakReference<InputStream>(new BufferedInputStream((new WeakReference<InputStream>(new FileInputStream(sub))).get()))).get();
					
					// File mkdirs
					(new WeakReference<File>(new File(parentpath))).get().mkdirs();		
	
					// File Write
					byte[] buff = (new WeakReference<byte[]>(new byte[BUFFER_SIZE])).get();	
					FileOutputStream output = (new WeakReference<FileOutputStream>(new FileOutputStream((new WeakReference<File>(new File(path))).get()))).get();

			    	try {
			    		while (true) {
			    		    byread = input.read(buff);
			    		    if (byread == -1) break;
			    		    output.write(cipher.update(buff, 0, byread));
			    		}
			    		output.write(cipher.doFinal());
			    	} finally{
			    		if (input != null) input.close();
			    		if (output != null)  { output.flush(); output.close(); }
			    	}
		    		
		    	}
			}
			
		} catch (Exception e) { Log.d("!", "encryptFile e : " + e.getMessage()); }
	}
	
	/**
	 * Formats epoch milliseconds as year-month-day hours:minutes:seconds in the device's default
	 * time zone.
	 */
	public static String parseDate(long time){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date dd = new Date(time);
		String string = sdf.format(dd);
		return string;
	}
	
	/**
	 * Reads the whole stream as text in the platform default charset and closes it, even if
	 * reading fails.
	 */
	public static String writeF(InputStream input) throws IOException{
        final char[] buffer = new char[1024];
        final StringWriter out = new StringWriter();
        try {
            final Reader in = new BufferedReader(new InputStreamReader(input));
            for (;;) 
            {
                final int rsz = in.read(buffer, 0, buffer.length);
                if (rsz < 0)    break;
                out.write(buffer, 0, rsz);
            }
        } finally {
            input.close();
        }
        return out.toString();
    }
	
	/**
	 * Cached rate; 0 means not yet measured.
	 */
	private static int rambyrate = 0;

	/**
	 * Takes the last number before " kB" on the first line of /proc/meminfo as total RAM in kB,
	 * turns it into MB, then into one unit per about 80 MB. Example: "MemTotal: 2048000 kB" gives
	 * 2000 MB and round(2000 / 80.3) = 25.
	 */
	public static int getRambyRate(){	
		int total = 1000;
		int rate = 0 ;
		if(rambyrate != 0) return rambyrate ;
		else{
	        try { 
	        	RandomAccessFile reader = (new WeakReference<RandomAccessFile>(new RandomAccessFile("/proc/meminfo", "r"))).get();       
	
	        	String load;
	        	try { load = reader.readLine(); } finally { reader.close(); }
	        	String[] trm = load.split(" kB")[0].split(" ");
	        	total = Integer.parseInt(trm[trm.length-1]);
	        	total = Math.round( total / 1024 );
	        	
	        	Log.i("!", "< readTotalRam() >" + total); 
	           
	        } catch (Exception ex) {
	        	ex.printStackTrace();
	        }
	        
	        rate = Math.round(total / 80.3f ); 
	        rambyrate =  rate ;
	        return rate ;
		}
        
    }
	
}
