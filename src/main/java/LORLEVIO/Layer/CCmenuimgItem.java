/*
 * Holds a cocos2d menu image item together with a load id, a part index and a folder name, which
 * callers read back through getters.
 */
package LORLEVIO.Layer;

import org.cocos2d.menus.CCMenuItemImage;

public class CCmenuimgItem {
	

	private int m_Load_ID 	= 0;
	private int m_Load_Part =0;
	private CCMenuItemImage m_Menuimg= null;
	private String m_forder_Name = "";
	public CCmenuimgItem(int id ,int part_index,String forder_name, CCMenuItemImage menuimg) {

		m_Load_ID = id;
		m_Menuimg = menuimg;
		m_Load_Part = part_index;
		m_forder_Name  = forder_name;

	}
	
	/**
	 * Leaves the folder name as an empty string.
	 */
	public CCmenuimgItem(int id ,int part_index, CCMenuItemImage menuimg) {

		m_Load_ID = id;
		m_Menuimg = menuimg;
		m_Load_Part = part_index;
	}
	
	public int getM_Load_ID() {
		return m_Load_ID;
	}
	public void setM_Load_ID(int m_Load_ID) {
		this.m_Load_ID = m_Load_ID;
	}
	public CCMenuItemImage getM_Menuimg() {
		return m_Menuimg;
	}
	public void setM_Menuimg(CCMenuItemImage m_Menuimg) {
		this.m_Menuimg = m_Menuimg;
	}
	public int getM_Load_Part() {
		return m_Load_Part;
	}


	public String getM_forder_Name() {
		return m_forder_Name;
	}


	
	/**
	 * Cleans up the held menu item and resets the id to 0, while the part index and folder name
	 * are kept.
	 */
	public void Clear()
	{
		if(m_Menuimg !=null)
			m_Menuimg.cleanup();
		m_Menuimg = null;
		m_Load_ID = 0;
	}
	
}
