/*
 * Holds one field of a form-like list: a title and icon plus either string sub-options or
 * contacts, together with selection, editability, required-field highlighting and ordering state.
 */
package prilatia.net.optixapp.adapters;

import java.util.ArrayList;

import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItem;

public class MultiOptionItem {
	public String title;
	public ArrayList<String> subOptionsArray;
	/**
	 * Stays -1 until a caller sets a selected position.
	 */
	public int selectedIndex = -1;
	public int iconRes;
	public boolean editable = false;
	public boolean isRequired = false;
	public boolean highlight;
	public boolean highlightRequiredField;
	public int orderNumber = -1;
	public String subtitle;
	public ArrayList<ContactItem> contactItemArray;

	public MultiOptionItem(String title, ArrayList<String> subOptionsArray, int iconRes){
		this.title = title;
		this.iconRes = iconRes;
		// A null list becomes a new empty one, so this constructor never leaves subOptionsArray
		// null.
		if(subOptionsArray == null){
			this.subOptionsArray = new ArrayList<>();
		}else{
			this.subOptionsArray = subOptionsArray;
		}
	}

	public MultiOptionItem(String title, ArrayList<ContactItem> userList, int iconRes, int contactType){
		this.title = title;
		this.iconRes = iconRes;
		if(userList == null){
			this.contactItemArray = new ArrayList<>();
		}else{
			this.contactItemArray = userList;
		}
	}
	
	/**
	 * Copies only the title, the icon and the sub-option strings into a fresh list; contacts,
	 * selection, flags and order number keep their defaults, such as selectedIndex -1.
	 */
	public MultiOptionItem(MultiOptionItem optionItem){
		this.title = optionItem.title;
		this.iconRes = optionItem.iconRes;
		this.subOptionsArray = new ArrayList<>();
		if(optionItem.subOptionsArray != null){
			for(String option : optionItem.subOptionsArray){
				String clone = new String(option);
				this.subOptionsArray.add(clone);
			}
		}
		
	}

	public MultiOptionItem(String title, ArrayList<String> subOptionsArray, int iconRes, boolean editable, boolean isRequired, boolean highlightRequiredField, int orderNumber){
		this(title, subOptionsArray, iconRes);
		this.editable = editable;
		this.isRequired = isRequired;
		this.highlightRequiredField = highlightRequiredField;
		// Highlight is on only for a required field with highlighting enabled and no sub-options
		// yet; for example, required, highlighting on and an empty list give true.
		this.highlight = isRequired && highlightRequiredField && subOptionsArray.size() == 0;

		this.orderNumber = orderNumber;
	}

	public String getTitle(){
		return title;
	}
}
