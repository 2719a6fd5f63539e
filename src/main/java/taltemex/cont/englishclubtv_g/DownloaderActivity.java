/*
 * Decides how the app's video content reaches the device and then hands off to ContainerActivity.
 * onCreate goes straight on if the unpacked mp4 is already in the external cache directory.
 * Otherwise it shows a fullscreen landscape loading frame and posts a runnable that picks one
 * path: unzip an existing expansion file on a background thread, require a network and a Google
 * account, adopt a leftover ".tmp" file, or start Downloadprocess. The downloader callbacks and
 * Loadinghandler share the alert and loagindDialog fields, and the handler dismisses them before
 * starting ContainerActivity. The lifecycle methods connect or disconnect mDownloaderClientStub
 * when it is set and switch the wake lock on or off.
 */
package taltemex.cont.englishclubtv_g;

import Bluepin.lib.WakeLockManager;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IStub;
import com.google.android.vending.licensing.LicenseChecker;

import aldetro.Downloadprocess;

import java.io.File;

public class DownloaderActivity extends Activity implements IDownloaderClient {
	
	/////--------------------------------------
  private ProgressBar mPB;
  private View mDashboard;
  private View mCellMessage;
  private int mState;

  private IStub mDownloaderClientStub;
	/////--------------------------------------

	
	public static int versionCode = 2;
	/**
	 * Expected byte size that Helpers.doesFileExist compares the expansion file against, for both
	 * the final name and the ".tmp" name.
	 */
	public static long fileSize= 97069044; 
	
	
	String full_path;
	AlertDialog alert=null;

	
	 private LicenseChecker mChecker;
	
	//--------------------------------------------------------------
	private String is_dir_movie="/ywldong_song_1_1/";
	private String is_File_movie="ywldong_song_1_1.mp4"; 
	String mainFileName;
	
	 @Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			 
			// If getExternalCacheDir() returns null, string concatenation gives a path starting
			// with "null/", which does not exist, so the code falls through to the loading path.
			String FileCheck_1=getApplication().getExternalCacheDir()+is_dir_movie+is_File_movie;

			 
			 if(new File(FileCheck_1).exists()){
				 
				Intent i =new Intent(getApplicationContext(),ContainerActivity.class);
				startActivity(i);
				finish();
			 }
			 else{
				 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);		
				 getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				 requestWindowFeature(Window.FEATURE_NO_TITLE);						  
				 WakeLockManager.createinsnace(this); 							  					//Wake Lock 
				 
				 FrameLayout.LayoutParams frameparam=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
						 														  FrameLayout.LayoutParams.FILL_PARENT);
				 frameparam.gravity=Gravity.CENTER;
				 FrameLayout mainFrame=new FrameLayout(getApplicationContext());
				 mainFrame.setBackgroundResource(R.drawable.loading);//Main Frame Background Resource Set
				 mainFrame.setLayoutParams(frameparam);
				 setContentView(mainFrame);
				 
				final Activity activity=this;		 
				 // The handler is created on the main thread, so the posted runnable also runs
				 // there, but only after onCreate returns and the loading frame has been shown.
				 final Handler mHandler = new Handler();  
			     mHandler.post(new Runnable() {  
			           public void run() {  
		
			    	   String FileCheck_1=getApplication().getExternalCacheDir()+is_dir_movie+is_File_movie;
			    	   mainFileName=Helpers.getExpansionAPKFileName(activity, true,versionCode) ;
			    	   
			    	   String File_resource=Helpers.generateSaveFileName(activity,mainFileName);
			    	   
			    	   // The expansion file is checked before the unpacked mp4, so if both exist
			    	   // the unzip runs again rather than skipping ahead. The unzip runs on a new
			    	   // thread to keep the main thread free.
			    	   if(new File(File_resource).exists()){
				    		final Downloadprocess install=new Downloadprocess(activity,false);
					    	new Thread(){
					    		public void run() {
					    			install.Download.UnZip(File_resource, ((Activity)activity).getApplication().getExternalCacheDir()+"/");
					    		};
					    	}.start();
			    	   }
			    	   else if(new File(FileCheck_1).exists()){
			    		    Intent i =new Intent(getApplicationContext(),ContainerActivity.class);
							startActivity(i);
							finish();   
			    	  }
					  else{
						 
						  // The network is required only for a download; the two earlier branches
						  // work offline.
						  if(Check_Network_info()==false){DialogNetWorkError();}
						  else{
							  
							  // Without an account of type "com.google", the download is not
							  // attempted and the user gets a dialog that closes the activity.
							  if(logingChek_google()==true){ 
								   boolean expansionFilesDelivered = false;
								   boolean expansionFilesDelivered_ = Helpers.doesFileExist 
								   (activity, mainFileName,fileSize, false);
								   boolean expansionFilesDelivered_Backup = Helpers.doesFileExist 
								   (activity, mainFileName+".tmp",fileSize, false);
								  // a leftover ".tmp" download is renamed to the final file name
								  if(expansionFilesDelivered_Backup){
									  // The target path is the save directory plus mainFileName.
									  // The replace call then strips any ".tmp" from it, so the
									  // rename moves the partial file onto the final name. The
									  // rename's success becomes expansionFilesDelivered.
									  String rename=Helpers.getSaveFilePath(activity)+"/"+mainFileName;
									  rename=rename.replace(".tmp", "");
									  expansionFilesDelivered=new File(Helpers.getSaveFilePath(activity),mainFileName+".tmp").renameTo(new File(rename));
								  }
								   else {
									   expansionFilesDelivered = expansionFilesDelivered_;
								   }
								  // The delivered flag comes from either the rename result or the
								  // plain existence check, never both. A failed rename therefore
								  // also leads to a fresh Downloadprocess.
								  if (!expansionFilesDelivered) { 
									  
									  new Downloadprocess(activity);
								  }
								  else {
		                            
		                        	  
		                        	     // The thread only posts a message. Loadinghandler is
		                        	     // bound to the main thread, so the dialog dismissal and
		                        	     // activity switch still run on the UI thread.
		                        	     new Thread(new Runnable() {
			                                  public void run() {
			                                  Loadinghandler.sendEmptyMessageDelayed(0, 0);
			                                 }
		                                }
			                          ).start();

		                          }
								  
							  }
							  else{
								  Dialog_plz_google_loging();
							  }
						  }
					  }
			  	}
			     });

			     
			 }
			
			
			
			}
			 
			 	/**
			 	 * Created while the activity is constructed on the main thread, so it handles
			 	 * messages on the main looper. Any message, whatever its what value, dismisses
			 	 * open dialogs and replaces this activity with ContainerActivity.
			 	 */
			 	private Handler Loadinghandler = new Handler()
			    {
			        @Override
			        public void handleMessage(Message msg)
			        {
			        	
			        	if(alert!=null){alert.dismiss();}
			        	if(loagindDialog!=null){loagindDialog.dismiss();}
			        	 
			         	
			        	Intent i =new Intent(getApplicationContext(),ContainerActivity.class);
						startActivity(i);
						finish();
			            
			        }
			    };
			 	
			 	
			 	

			 	/**
			 	 * Returns false with a toast when there is no active network. It returns false
			 	 * without a toast when a network is active but not in CONNECTED state, for example
			 	 * while it is still connecting. The caller then shows DialogNetWorkError.
			 	 */
			 	public boolean Check_Network_info(){
			 	    boolean result=true;
			 	    
			 	    ConnectivityManager connect = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);  	    
		 	    	if(connect.getActiveNetworkInfo()==null){                                      		
		 	    		Toast.makeText(getApplicationContext(),R.string.network_check,Toast.LENGTH_SHORT).show();
		 	    		result=false;                                                         		
		 	    	}                                                                             	
		 	    	else{                                                                         	
		 	    		// The empty statement keeps result true only in the CONNECTED case.
		 	    		if(connect.getActiveNetworkInfo().getState()==NetworkInfo.State.CONNECTED);       		
		 	    		else{ 
		 	    			result=false;                                                           }
		 	    	}
		 	    	
			 	    
			 	    
			 	    
			 		return result;
			 	}
			 	
			 	
			 	
			 	/**
			 	 * Non-cancelable dialog whose single button finishes the activity. It is stored in
			 	 * alert so that onStop and Loadinghandler can dismiss it. Any exception while
			 	 * building or showing it is swallowed and no dialog appears.
			 	 */
			 	private void DialogSimple(){
					  
					
					
					try{
							AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
						    alt_bld.setMessage(R.string.downloading)   	
						    
						    .setCancelable(false).setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
						    	
						    	
						           public void onClick(DialogInterface dialog, int id) {
						    		  finish();
						           }
						           });

 					alert = alt_bld.create();
		 			alert.setTitle(getString(R.string.ok));
		 			alert.setIcon(R.drawable.icon);
		  			alert.show();
				   }
					
				 catch(Exception e){
					 
				 }
			 		
			 	  }
			 	
			 	/**
			 	 * Same pattern as DialogSimple, with the network error text; pressing OK finishes
			 	 * the activity.
			 	 */
			 	private void DialogNetWorkError(){
					try{
							AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
						    alt_bld.setMessage(R.string.network_check_2)   	
						    .setCancelable(false).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
						           public void onClick(DialogInterface dialog, int id) {
						        	   finish();
						           }
						           });

						
						   alert = alt_bld.create();
		 			alert.setTitle(getString(R.string.Network_connection_Error));
		 			alert.setIcon(R.drawable.icon);
		 			alert.show();
				   }
					
				 catch(Exception e){
					 
				 }
			 		
				   }
				 
				  

			 	/**
			 	 * Scans every account without stopping early, so the result is true if at least
			 	 * one has type "com.google". With zero accounts it returns false.
			 	 */
			 	public boolean logingChek_google()
				{
			 		boolean is_check=false;
			 		
				Account[] accounts = AccountManager.get(getApplicationContext()).getAccounts();
				for (int i1 = 0; i1 < accounts.length; i1++) {
				if (accounts[i1].type.equals("com.google")) { 
					 is_check=true;
					} }
				
				
				return is_check; 
				}
			 	
			 	
			 	/**
			 	 * Shown when no Google account is found; its button finishes the activity, and it
			 	 * is kept in alert for later dismissal.
			 	 */
			 	private void Dialog_plz_google_loging(){
					try{
							AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
						    alt_bld.setMessage(R.string.google_account)   	
						    .setCancelable(false).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener()
						    {
						           public void onClick(DialogInterface dialog, int id) {
						        	   finish();
						           }
						           });
						   alert = alt_bld.create();
		 			alert.setTitle(getString(R.string.google_account_Error));
		 			alert.setIcon(R.drawable.icon);
		 			alert.show();
				   }
					
				 catch(Exception e){
					 
				 }
			 		
				   }
			 	
			 	
			 	 ////-------------------------
			 	

			 	
			 	 private ProgressDialog loagindDialog;
					
				 
				 
				 

				  @Override
				  protected void onStart() {
				    // Reconnects to the downloader service only when a stub is present; the null
				    // check makes this a no-op otherwise.
				    if (null != mDownloaderClientStub) {
				      mDownloaderClientStub.connect(this);
				    }
				    super.onStart();
				  }

				  @Override
				  protected void onStop() {
				    if (null != mDownloaderClientStub) {
				      mDownloaderClientStub.disconnect(this);
				    }
				    // Dialogs are dismissed here so that none stays attached to an activity that
				    // is no longer visible.
				    if(alert!=null){alert.dismiss();}
				    if(loagindDialog!=null){ loagindDialog.dismiss();}
				    super.onStop();
				  }

				  
				  @Override
				  public void onServiceConnected(Messenger m) {

				  }

				 
				  
				  /**
				   * Records the latest downloader state; repeated notifications of the same state
				   * leave mState untouched.
				   */
				  private void setState(int newState) {
				    if (mState != newState) {
				      mState = newState;
				     
				    }
				  }

				  /**
				   * Visibility and progress bar updates happen only when mDashboard is set.
				   * mCellMessage and mPB must then be non-null too. The completed state hands
				   * over to the loading handler either way.
				   */
				  @Override
				  public void onDownloadStateChanged(int newState) {
				    setState(newState);
				    // State 5 enters the block even when mDashboard is null, because its case
				    // returns before any view is touched.
				    if (mDashboard != null || newState == 5) {
				      boolean showDashboard = true;
				      boolean showCellMessage = false;
				      boolean indeterminate;
				      switch (newState) {
				        case 1:
				          indeterminate = true;
				          break;
				        case 2:
				        case 3:
				          indeterminate = true;
				          break;
				        case 4:
				          indeterminate = false;
				          break;
				        case 7:
				          indeterminate = false;
				          break;
				        case 12:
				        case 14:
				          indeterminate = false;
				          break;
				        case 8:
				        case 9:
				          showDashboard = false;
				          indeterminate = false;
				          showCellMessage = true;
				          break;
				        case 5:
				          // download finished: hand over to the loading handler
				          new Thread(new Runnable() {
		                      public void run() {
		                      Loadinghandler.sendEmptyMessageDelayed(0, 0);
		                     }
		                    }
			                  ).start();
				          return;
				        case 15:
				        case 16:
				        case 18:
				        case 19:
				          showDashboard = false;
				          indeterminate = false;
				          break;
				        default:
				          indeterminate = true;
				          showDashboard = true;
				      }
				      // Visibility is only changed when it differs, so repeated callbacks with the
				      // same state cause no extra view updates.
				      int newDashboardVisibility = showDashboard ? View.VISIBLE : View.GONE;
				      if (mDashboard.getVisibility() != newDashboardVisibility) {
				        mDashboard.setVisibility(newDashboardVisibility);
				      }
				      int cellMessageVisibility = showCellMessage ? View.VISIBLE : View.GONE;
				      if (mCellMessage.getVisibility() != cellMessageVisibility) {
				        mCellMessage.setVisibility(cellMessageVisibility);
				      }
				      mPB.setIndeterminate(indeterminate);
				    }
				  }

				 
				  @Override
				  public void onDownloadProgress(DownloadProgressInfo progress) {
				    try{
				    progress.mOverallTotal = progress.mOverallTotal;

				    // Shifting right by 8 divides by 256 so that long byte counts fit in an int.
				    // For example, a total of 97,069,044 bytes gives a max of 379,175. Any
				    // exception is swallowed, so a failed update leaves the bar as it was.
				    mPB.setMax((int) (progress.mOverallTotal >> 8));
				    mPB.setProgress((int) (progress.mOverallProgress >> 8));
				    }
				    catch(Exception e){}
				  }

				  
				  
				  @Override
				  protected void onPause() {
					  // Tells the wake-lock manager to stop keeping the screen on; the null check
					  // covers the case where no instance was created.
					  if(WakeLockManager.getinsnace()!=null) WakeLockManager.getinsnace().sendMessage(WakeLockManager.KEEP_SCREEN_OFF);	
				    if (null != mDownloaderClientStub) {
				      mDownloaderClientStub.disconnect(this);
				    }
				    super.onPause();
				  }

				  @Override
				  protected void onResume() {
					  // Mirrors onPause, keeping the screen on while the activity is in front, and
					  // reconnects the downloader stub if one is set.
					  if(WakeLockManager.getinsnace()!=null) WakeLockManager.getinsnace().sendMessage(WakeLockManager.KEEP_SCREEN_ON);	
				    if (null != mDownloaderClientStub) {
				      mDownloaderClientStub.connect(this);
				    }
				    super.onResume();
				  }
				  
				  
				  
				/**
				 * Disconnects the stub after super.onDestroy. Any exception from
				 * mChecker.onDestroy(), including one from a null mChecker, is ignored.
				 */
				@Override
				protected void onDestroy() {
				 super.onDestroy();
				 
				  if (mDownloaderClientStub != null) {
				      mDownloaderClientStub.disconnect(this);
				    }
				  
				  try{
					  mChecker.onDestroy();
				  		}
				  catch(Exception e){}
				  
				}
				
				
				/**
				 * Keeps the default behaviour, which finishes this activity.
				 */
				@Override
				public void onBackPressed(){
					
					super.onBackPressed();
					
				}
	    
}
