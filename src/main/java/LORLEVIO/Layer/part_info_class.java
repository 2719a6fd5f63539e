/*
 * Builds one tab "part" of a page. It reads the part's bundle rows through the page layer's
 * database helper, places a background sprite, and creates one menu button per bundle at fixed
 * screen coordinates. Each button is wrapped in a Button_info that tracks its purchase and
 * download state. Coordinates are written top-down and turned into cocos2d's bottom-up y by
 * subtracting them from 800. The Set_Movie_Btn_img methods turn the stored database state into a
 * MOVIE_STATE, an opacity and a download icon. start_download, cancel_Download and the
 * DownloadClass listener then move each button through waiting, downloading and downloaded, and
 * hand control back to PageLayer for the next queued download.
 */
package LORLEVIO.Layer;

import LORLEVIO.GraphicUtil.BMAImgClass;
import LORLEVIO.Util.BmaPageOption;
import LORLEVIO.Util.DownloadClass;
import LORLEVIO.Util.DownloadListener;

import aldetro.ProcessingDATA;

import android.database.Cursor;
import android.graphics.Point;
import android.os.Environment;
import android.os.StatFs;
import android.widget.Toast;

import taltemex.cont.englishclubtv_g.R;

import java.util.ArrayList;

import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;

/**
 * Holds one part's background, its buttons and the lists read from the database. Bi and
 * btn_download_cancle_list are filled in the same loop, so index i in one matches index i in the
 * other.
 */
public class part_info_class
{
	public String Part_type;
	public CCSprite Background;
	
	/**
	 * Receives a point on every set_TapbgPoint call; getPartBG_Point reads only element 0.
	 */
	public ArrayList< Point > m_BG_Point_list = null;
	private static final int _LOAD_PART_INDEX_1 = 1;
	private static final int _LOAD_PART_INDEX_2 = 2;
	private static final int _LOAD_PART_INDEX_3 = 3;
	private static final int _LOAD_PART_INDEX_4 = 4;
	
	/**
	 * One Button_info per bundle, in cursor row order. Listener callbacks look their own button up
	 * in this list with indexOf.
	 */
	public ArrayList< part_info_class.Button_info > Bi = new ArrayList< part_info_class.Button_info >();
	public String part_Market_KEY;
	public ArrayList< String > Button_Url;
	public ArrayList< String > Market_Key;
	public ArrayList< String > Button_type;
	public ArrayList< CCMenuItemImage > btn_download_cancle_list;
    public ArrayList< Point > btn_Pos = new ArrayList< Point >();
    
    /**
     * Loads the row data first, then the positions, then the sprites. Set_common_pos must run
     * before the button loop, because the loop reads btn_Pos by index.
     */
    @SuppressWarnings( "deprecation" )
	public part_info_class(PageLayer Pl, int Part_Index)
    {
    	part_Market_KEY = Pl.DBA.Get_marketKey_page( Part_Index );	
    	
    	m_BG_Point_list = new ArrayList< Point >();
		Part_type = Pl.DBA.GetBundle_type( Part_Index );		
    	
    	//=========================================
		Button_Url = new ArrayList< String >();
		Market_Key = new ArrayList< String >();
		Button_type = new ArrayList< String > ();
		
		btn_download_cancle_list = new ArrayList< CCMenuItemImage >();
		
		// Each cursor row supplies its type from column 1, its URL from column 4 and its market
		// key from column 5, in the cursor's order.
		Cursor mCursor = Pl.DBA.Get_Bundle_Cursor( Part_Index );
		mCursor.moveToFirst();
		
		for(int i = 0 ; i < mCursor.getCount() ;  i++)
		{
			Button_type.add( mCursor.getString( 1 ) );// type			
			Button_Url.add( mCursor.getString( 4 ) );// Url
			Market_Key.add( mCursor.getString( 5 ) );// Market key
			mCursor.moveToNext();
		}		
		mCursor.close();
		
    	// The button loop indexes btn_Pos, Button_Url and Market_Key with the same i. This count
    	// must therefore not exceed the cursor row count, nor btn_Pos.size(): 2 positions for part
    	// 1, 5 for any other part.
    	int Movie_Btn_Count = Pl.DBA.Get_Page_bundle_count( Part_Index );
    	    	
		Set_common_pos( Part_Index );
    	
		Point b_point = getPartBG_Point( Part_Index );
		int b_x  = b_point.x;
		// Flips y for cocos2d's bottom-left origin. The only background point, (17, 355), becomes
		// y = 800 - 355 = 445.
		int b_y  = 800 - b_point.y;
    	//---------------------------------------------------------
    	// create Background
    	//---------------------------------------------------------
		Background = BMAImgClass.ImgLoad( "image_src/Button/tab_button/"+get_TapBG( Part_Index ), b_x, b_y );
    	    	
	    //---------------------------------------------------------
    	//Set Button
    	//---------------------------------------------------------
		
		for ( int i = 0 ; i < Movie_Btn_Count ; i++ )
		{
			// Uses one image for both normal and selected states, from part<Part_Index>/<i+1>.png.
			// For example, part 2's first button loads part2/1.png at btn_Pos(0), which is (152,
			// 800 - 459 = 341).
			Bi.add( new Button_info( BMAImgClass.itemLoad
			(
				"image_src/Button/btn_part/part"+Part_Index+"/"+( i + 1 )+".png",
				"image_src/Button/btn_part/part"+Part_Index+"/"+( i + 1 )+".png",
				btn_Pos.get( i ).x, 800 - btn_Pos.get( i ).y, Pl, "button_Callback"
			), Button_Url.get( i ), Market_Key.get( i ), Pl ) );
			btn_download_cancle_list.add( Bi.get( Bi.size() - 1 ).btn_cancel_download );
		}
    }
    
    /**
     * Part 1 uses its own tab background file; every other part index falls to the shared default
     * file.
     */
    public String get_TapBG( int page )
	{
		String TAP="";
		switch( page )
		{
			case _LOAD_PART_INDEX_1: TAP =  "tap_1p/_E_tap_!17@355#.png"; break;			
			default : TAP =  "tap_1p/_tap_!17@355#.png"; break;
		}		
		return TAP;
	}
    
    /**
     * Ignores page. Each call adds another (17, 355) to m_BG_Point_list, yet it always returns the
     * first element, so the result is (17, 355) however many times it runs.
     */
    public Point getPartBG_Point(int page)
    {
    	set_TapbgPoint();
    	return m_BG_Point_list.get(0);
    }
    
    public void set_TapbgPoint()
	{
		m_BG_Point_list.add( new Point( 17, 355 ) );
	}
    
    //=========================================================================
    //BUTTON POSITION
    //=========================================================================
	public void Set_common_pos( int page )
	{
		switch(page)
		{
			case _LOAD_PART_INDEX_1:
			
			   	btn_Pos.add( new Point( 154, 459 ) );
				btn_Pos.add( new Point( 238, 613 ) );			
			break;
			
			default:
				
			   	btn_Pos.add( new Point( 152, 459 ) );
				btn_Pos.add( new Point( 477, 459 ) );
				btn_Pos.add( new Point( 803, 459 ) );
				btn_Pos.add( new Point( 152, 613 ) );
				btn_Pos.add( new Point( 477, 613 ) );
				
			break;
		}	
	}
	
    /** 메모리 해제 메소드*/
	public void Release()
	{
		if ( Background != null )
		{
			Background.cleanup();
			Background = null;
		}
		
		if ( Bi != null )
		{
			Bi.clear();
			Bi = null;
		}
		
		if ( btn_download_cancle_list != null )
		{
			btn_download_cancle_list.clear();
			btn_download_cancle_list = null;
		}
		
		if ( m_BG_Point_list != null )
		{
			m_BG_Point_list.clear();
			m_BG_Point_list = null;
		}
	}
		
    //=========================================================================
	//Button info class
	//=========================================================================
	public class Button_info
	{
		public CCMenuItemImage btn_movie;
		
		String path = "image_src/Popup/Button/";
		/**
		 * Downloads are written under the activity's external cache directory, and the bundle name
		 * is appended as the file name.
		 */
		String Cache_folder = BmaPageOption.getinstance().shareActivity.getExternalCacheDir().getAbsolutePath()+"/";
		
		public CCMenuItemImage _Downloadable;//다운로드 가능
		public CCMenuItemImage _ProgressBar_gauge_back;
		public CCMenuItemImage _ProgressBar_gauge;
		public CCMenuItemImage _ProgressBar;//다운로드 처리 중		
		public CCMenuItemImage btn_cancel_download;//다운로드 처리 중 버튼
		public CCMenuItemImage btn_delete_on;
		
		public String bundle_Name;
		public String Movie_Url; 
		public String Market_key;
		public int Product_Type;
		public String book_Name;
		public DownloadClass Download;
		/**
		 * Holds this instance so the anonymous listener can find it with Bi.indexOf.
		 */
		Button_info current_Mi;		
		
		PageLayer pagelayer;		
		
		public MOVIE_STATE state = MOVIE_STATE.NOT_PURCHASED; 
		public boolean selected = false;
		
		/**
		 * Takes the bundle name from the last URL segment without ".zip": "a/b/lesson.zip" gives
		 * "lesson". Download and its listener are created later on the UI thread, so Download is
		 * null until that runnable has run. All overlay sprites share the button's position; the
		 * gauge sprites sit 62 to the right and 106 below it.
		 */
		public Button_info( CCMenuItemImage btn, String Url, String key, PageLayer pl )
		{
			current_Mi = this;
			
			btn_movie = btn;
			Movie_Url = Url;
			Market_key = key;	
			pagelayer = pl;
			
			String[] url = Movie_Url.split( "/" );
			bundle_Name = url [ url.length - 1 ].replace( ".zip", "" ); 
			
			CCDirector.sharedDirector().getActivity().runOnUiThread( new Runnable()
			{									
				@Override
				public void run()
				{
					Download = new DownloadClass();			
					Set_Listener();
				}
			});
			
			_Downloadable = BMAImgClass.itemLoad( path + "icon_download.png" , btn.getPosition().x, btn.getPosition().y);	
			_ProgressBar_gauge_back = BMAImgClass.itemLoad( path + "downbgimg.png", btn.getPosition().x + 62 , btn.getPosition().y - 106 );
			_ProgressBar_gauge_back.setScaleX( 1 );
			_ProgressBar_gauge = BMAImgClass.itemLoad( path + "downbarimg.png", btn.getPosition().x + 62, btn.getPosition().y - 106 );
			// The gauge starts at width 0; the Downloading callback widens it toward 1.
			_ProgressBar_gauge.setScaleX( 0 );
			_ProgressBar = BMAImgClass.itemLoad( path + "downcoverimg.png", btn.getPosition().x, btn.getPosition().y );
			_ProgressBar.setScaleX( 1 );
			btn_cancel_download = BMAImgClass.itemLoad( path + "downcancle_button.png", path + "downcancle_button.png", btn.getPosition().x, btn.getPosition().y, pl, "button_Callback" );
			
			btn_delete_on = BMAImgClass.itemLoad( path + "delete_on.png", path + "delete_on.png", btn.getPosition().x, btn.getPosition().y );
		}
		
		/**
		 * Reads stored state 2 as PURCHASED and 3 as DOWNLOADED; anything else stays
		 * NOT_PURCHASED. An unpurchased bundle is dimmed to opacity 50 unless its market key is
		 * "event". A purchased one is fully opaque and gets the download icon.
		 */
		public void set_nonAction_Set_Movie_Btn_img( int currentindex, int mi_index )
		{
			state = MOVIE_STATE.NOT_PURCHASED;
			if( pagelayer.DBA.GetBundle_State( currentindex, mi_index ) == 2 )
			{
				state = MOVIE_STATE.PURCHASED;
			}
			else if( pagelayer.DBA.GetBundle_State( currentindex, mi_index ) == 3 )
			{
				state = MOVIE_STATE.DOWNLOADED;
			}
            if( state == MOVIE_STATE.NOT_PURCHASED && !pagelayer.DBA.GetBundle_markey( currentindex, mi_index ).equals( "event" ) )
            {
            	btn_movie.setOpacity( 50 );
            }
            else if( state == MOVIE_STATE.PURCHASED )
            {
            	btn_movie.setOpacity( 255 );
            	switch_downloadable( true );            	
            }
            else
            {
            	btn_movie.setOpacity( 255 ); 
            }
		}
		
		/**
		 * Applies the same state-to-image mapping as set_nonAction_Set_Movie_Btn_img.
		 */
		public void Set_Movie_Btn_img_alone( int currentindex, int mi_index )
		{
			state = MOVIE_STATE.NOT_PURCHASED;
			if( pagelayer.DBA.GetBundle_State( currentindex, mi_index ) == 2 )
			{
				state = MOVIE_STATE.PURCHASED;
			}
			else if( pagelayer.DBA.GetBundle_State( currentindex, mi_index ) == 3 )
			{
				state = MOVIE_STATE.DOWNLOADED;
			}			
            if( state == MOVIE_STATE.NOT_PURCHASED && !pagelayer.DBA.GetBundle_markey( currentindex, mi_index ).equals( "event" ) )
            {
            	btn_movie.setOpacity( 50 );
            }
            else if( state == MOVIE_STATE.PURCHASED )
            {
            	btn_movie.setOpacity( 255 );
            	switch_downloadable( true );            	
            }
            else
            {
            	btn_movie.setOpacity( 255 ); 
            }
		}
		
		/**
		 * Applies the same mapping as the other two. Every branch below sets the opacity again.
		 */
		public void Set_Movie_Btn_img( int currentindex, int mi_index )
		{
			state = MOVIE_STATE.NOT_PURCHASED;
			if( pagelayer.DBA.GetBundle_State( currentindex, mi_index ) == 2 )
			{
				state = MOVIE_STATE.PURCHASED;
			}
			else if( pagelayer.DBA.GetBundle_State( currentindex, mi_index ) == 3 )
			{
				state = MOVIE_STATE.DOWNLOADED;
			}	
						
			btn_movie.setOpacity( 0 );
            if( state == MOVIE_STATE.NOT_PURCHASED && !pagelayer.DBA.GetBundle_markey( currentindex, mi_index ).equals( "event" ) )
            {
            	btn_movie.setOpacity( 50 );
            }
            else if( state == MOVIE_STATE.PURCHASED )
            {
            	btn_movie.setOpacity( 255 );
            	switch_downloadable( true );            	
            }
            else
            {
            	btn_movie.setOpacity( 255 );
            }
		}
				
		/**
		 * Hides the download icon first, even when the storage check then fails.
		 */
		public void start_download()
		{
			switch_downloadable( false );
			
			StatFs stat = new StatFs( Environment.getExternalStorageDirectory().getPath() );
			// Casts to long before multiplying so large storage does not overflow int. For
			// example, 50,000 free blocks of 4096 bytes gives 204,800,000, which passes the
			// 200,000,000-byte threshold.
			long freespace = ( (long) stat.getFreeBlocks() * (long) stat.getBlockSize() );
			if( 200000000 < freespace )
			{
				real_start_download(); 
			}
			else
			{
				// Not enough space: all queued downloads are cancelled and the user is told
				// through a toast posted on the UI thread.
				pagelayer.All_Cancel();
				CCDirector.sharedDirector().getActivity().runOnUiThread( new Runnable()
				{					
					@Override
					public void run()
					{
						Toast.makeText( CCDirector.sharedDirector().getActivity(), R.string.no_storage_space, Toast.LENGTH_SHORT ).show();						
					}
				});
			}
		}
		
		public void real_start_download()
		{
			// Starts only from WAITING_FOR_DOWNLOAD or PURCHASED. add_DownloadProgressBar sets
			// WAITING_FOR_DOWNLOAD, then the next line sets DOWNLOADING. Any other state just
			// clears the page's busy flag.
			if( state == MOVIE_STATE.WAITING_FOR_DOWNLOAD || state == MOVIE_STATE.PURCHASED )
			{
				add_DownloadProgressBar( true, true );
				state = MOVIE_STATE.DOWNLOADING; 
				Download.Download( Cache_folder, bundle_Name, Movie_Url );

			}
			else 
			{
				pagelayer.is_Downloading = false;
			}
		}
		
		/**
		 * Returns the button to PURCHASED with its download icon shown, stops the transfer and
		 * frees the page for another download.
		 */
		public void cancel_Download()
		{
			state = MOVIE_STATE.PURCHASED;
			remove_DownloadProgressBar();
			switch_downloadable( true );
			
			Download.Cancel();
			
			pagelayer.is_Downloading = false;
		}
		
		/**
		 * Resets the gauge to width 0 so the next download starts empty. It also sets the state
		 * back to PURCHASED.
		 */
		void remove_DownloadProgressBar()
		{
			state = MOVIE_STATE.PURCHASED;
			pagelayer.Main_menu.removeChild( _ProgressBar, true );
			pagelayer.Main_menu.removeChild( _ProgressBar_gauge_back, true );
			pagelayer.Main_menu.removeChild( _ProgressBar_gauge, true );
			if( btn_cancel_download != null )
			{
				pagelayer.Main_menu.removeChild( btn_cancel_download, true );
			}
			_ProgressBar_gauge.setScaleX( 0 );
		}
		
		/**
		 * Recreates the icon if it is missing. The contains check stops the icon being added to
		 * Main_menu twice; it goes in with z-order and tag 2000.
		 */
		public void switch_downloadable( boolean bool )
		{
			if ( bool )
			{
				if ( _Downloadable == null )
				{
					_Downloadable = BMAImgClass.itemLoad( path + "icon_download.png" , btn_movie.getPosition().x, btn_movie.getPosition().y );
				}
				if ( !pagelayer.Main_menu.getChildren().contains( _Downloadable ) )
				{
					pagelayer.Main_menu.addChild( _Downloadable, 2000, 2000 );
				}
			}
			else
			{
				pagelayer.Main_menu.removeChild( _Downloadable, true );
			}
		}
		
		/**
		 * Loads the delete sprite only when it is null, then adds it to or removes it from
		 * Main_menu.
		 */
		public void switch_deleteOn( boolean bool )
		{
			if ( bool )
			{
				if( btn_delete_on == null )
				{
					_Downloadable = btn_delete_on = BMAImgClass.itemLoad
					(
						path + "delete_on.png",
						path + "delete_on.png",
						btn_movie.getPosition().x, btn_movie.getPosition().y
					);
				}
				pagelayer.Main_menu.addChild( btn_delete_on );
			}
			else
			{
				pagelayer.Main_menu.removeChild( btn_delete_on, true );
			}
		}
		
		/**
		 * Removes all overlay sprites first, so adding them again cannot duplicate children.
		 * downloadStartNow picks the cover image; needCancel decides whether the cancel button is
		 * shown.
		 */
		void add_DownloadProgressBar( boolean downloadStartNow, boolean needCancel )
		{
			pagelayer.Main_menu.removeChild( _ProgressBar, true );
			pagelayer.Main_menu.removeChild( _ProgressBar_gauge_back, true );
			pagelayer.Main_menu.removeChild( _ProgressBar_gauge, true );
			pagelayer.Main_menu.removeChild( btn_cancel_download, true );
			state = MOVIE_STATE.WAITING_FOR_DOWNLOAD;
			if ( downloadStartNow )
			{
				_ProgressBar.setNormalImage( BMAImgClass.spriteLoad( path + "downcoverimg.png" ) );
				_ProgressBar.setSelectedImage( BMAImgClass.spriteLoad( path + "downcoverimg.png" ) );
				pagelayer.Main_menu.addChild( _ProgressBar_gauge_back );
				pagelayer.Main_menu.addChild( _ProgressBar_gauge );
				pagelayer.Main_menu.addChild( _ProgressBar );
			}
			else
			{
				_ProgressBar.setNormalImage( BMAImgClass.spriteLoad( path + "full_download.png" ) );
				_ProgressBar.setSelectedImage( BMAImgClass.spriteLoad( path + "full_download.png" ) );
				pagelayer.Main_menu.addChild( _ProgressBar_gauge_back );
				pagelayer.Main_menu.addChild( _ProgressBar_gauge );
				pagelayer.Main_menu.addChild( _ProgressBar );
			}
			if ( needCancel ) 
			{
				pagelayer.Main_menu.addChild( btn_cancel_download );
			}			
		}
		
		/**
		 * Must run after Download exists, which is why the constructor calls it inside the
		 * UI-thread runnable.
		 */
		void Set_Listener()
		{				
			Download.setListner
			(
				new DownloadListener()
				{
					
					@Override
					public void ERROR( ProcessingDATA data )
					{
						// Only ERROR and INSTALL_ERROR cancel every queued download. INSTALL_STOP and
						// DOWNLOAD_STOP only clear the busy flag, and any other code leaves
						// is_Downloading unchanged.
						switch ( data.getResult() )
						{
							case ProcessingDATA.INSTALL_STOP:

								pagelayer.is_Downloading = false;
								break;
								
							case ProcessingDATA.DOWNLOAD_STOP:
								
								pagelayer.is_Downloading = false;
								break;
								
							case ProcessingDATA.ERROR:
								
								pagelayer.All_Cancel();
								pagelayer.is_Downloading = false;
								break;
								
							case ProcessingDATA.INSTALL_ERROR:
								
								pagelayer.All_Cancel();
								pagelayer.is_Downloading = false;
								break;
								
							default:
								break;
						}								
					}
					
					@Override
					public void Downloading( ProcessingDATA data )
					{
						switch ( data.getResult() )
						{
							case ProcessingDATA.DOWNLOADING:
								// Sets the gauge width to the fraction of the transfer done,
								// process over size, so a finished transfer shows full width.
								float scale = data.getProcess() / data.getSize();
								_ProgressBar_gauge.setScaleX( scale );
								break;
								
							default:
								break;
						}											
					}
					
					@Override
					public void Complete( ProcessingDATA data )
					{
						int button_index = -1;
                        switch ( data.getResult() )
						{
                            // The transfer has ended, so the gauge is filled while installation
                            // still runs.
                            case ProcessingDATA.DOWNLOAD_COMPLETE:
								_ProgressBar_gauge.setScaleX( 1 );
								_ProgressBar.setNormalImage( BMAImgClass.ImgLoad_Anchor_Start(  "image_src/Popup/Button/downcoverimg.png", 0, 0 ) );
								_ProgressBar.setSelectedImage( BMAImgClass.ImgLoad_Anchor_Start( "image_src/Popup/Button/downcoverimg.png", 0, 0 ) );
								break;								
									
							case ProcessingDATA.INSTALL_COMPLETE:
								
								//DB set
                                button_index = pagelayer.DBA.GetBundle_id( PageLayer.Current_Index, Bi.indexOf( current_Mi) );
                                // The Set_Movie_Btn_img methods read this value back as
                                // DOWNLOADED.
                                pagelayer.DBA.update_State_Note( button_index , PageLayer.BUTTON_STATE_PLAY );
                                // Sets the state to PURCHASED, so DOWNLOADED must be assigned
                                // after it, not before.
                                remove_DownloadProgressBar();
                                state = MOVIE_STATE.DOWNLOADED;
								//다운로드 완료 후 다음 다운로드 하는 부분									
								if ( pagelayer.is_all_downloading )
								{
									// A download-all run continues from this button's index in the
									// outer part's Bi. A single download asks for the next one
									// using the index in pagelayer.Part_list.Bi.
									pagelayer.Next_All_Download( Bi.indexOf( current_Mi) );
								}
								else
								{
									pagelayer.Next_Download( pagelayer.Part_list.Bi.indexOf( current_Mi ) );	
								}
								break;
								
							default:
								break;
						}											
					}
				}
			);
		}		
	}
	
	//=========================================================================
	//Button info class end
	//=========================================================================
	
	/**
	 * 버튼의 상태값 
	 */
	static enum MOVIE_STATE
	{
		/**
		 * The database's state 2 maps to PURCHASED and 3 to DOWNLOADED, so stored values do not
		 * equal these ordinals.
		 */
		NOT_PURCHASED,
		PURCHASED,
		WAITING_FOR_DOWNLOAD,
		DOWNLOADING,
		DOWNLOADED
		;
		
		//0: 구매 x , 1: 구매, 2: 다운로드대기, 3: 다운로드중 , 4: 다운로드완료
	}
}
