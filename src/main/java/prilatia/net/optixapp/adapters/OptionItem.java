/*
 * Plain data row for option lists that holds a title, subtitle, icon resource and display flags.
 * The three constructors chain from the most arguments to the fewest, and each fills only the
 * fields it takes.
 */
package prilatia.net.optixapp.adapters;

public class OptionItem{
	public String title;
	public int iconRes;
	public String subtitle;
	public boolean enableBottomBorder;
	public boolean clickable;
	public boolean isRequired;
	public boolean usingPlaceHolder;
	public boolean highlightRequiredField;
	public boolean highlight;
	
	/**
	 * Sentinel icon value that means the row has no icon resource.
	 */
	public static final int NO_ICON = -1;

	public OptionItem(String title, String subtitle, int iconRes, boolean clickable, boolean isRequired, boolean highlightRequiredField, boolean usingPlaceHolder) {
		this(title, subtitle, iconRes, clickable);
		this.highlightRequiredField = highlightRequiredField;
		this.usingPlaceHolder = usingPlaceHolder;
		this.isRequired = isRequired;
		// Highlight is true only when the item is required, highlighting is enabled and
		// placeholder text is in use.
		this.highlight = this.isRequired && this.highlightRequiredField && this.usingPlaceHolder;
	}

	public OptionItem(String title, String subtitle, int iconRes, boolean clickable) {
		this(title, subtitle, iconRes);
		this.clickable = clickable;
		this.highlight = false;
	}
	
	public OptionItem(String title, String subtitle, int iconRes) {
		this.title = title;
		this.iconRes = iconRes;
		this.subtitle = subtitle;
		this.enableBottomBorder = false;
		this.clickable = false;
		this.highlightRequiredField = false;
		this.highlight = false;
	}

	public String getTitle(){
		return this.title;
	}
}
