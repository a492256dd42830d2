/*
 * Defines the fixed catalogue of reportable issue categories, each with a title, an icon and tint
 * resource, and a set of sub-options with their own icons. The static initializer fills ALL_ISSUES
 * once when the class loads, in a fixed order, and other code uses positions in that order as
 * issue indices. Instances are immutable. A choice among the options is recorded by
 * withSelectedOption, which builds a new Issue instead of changing the shared catalogue entry.
 */
package prilatia.net.optixapp.venue.feedback;

import java.util.ArrayList;
import java.util.List;

import prilatia.net.optixapp.R;

public class Issue {
    public final String title;
    public final int colorResID;
    public final int drawableResID;
    /**
     * Sub-choices shown for this category; selectedOption, when set, is an index into this array.
     */
    public final Issue.IssueOption[] options;
    /**
     * Index of the chosen entry in options, or UNSELECTED for catalogue entries built by the
     * four-argument constructor.
     */
    public final int selectedOption;

    /**
     * Filled only by the static block below, and list position is the identifier, so inserting or
     * reordering entries changes which issue a given index refers to.
     */
    static final List<Issue> ALL_ISSUES = new ArrayList<>();
    /**
     * Sentinel that can never collide with a real index into options.
     */
    public static final int UNSELECTED = Integer.MIN_VALUE;


    /**
     * The static block uses only this constructor, so every entry in ALL_ISSUES starts unselected.
     */
    private Issue(String title, int drawableResID, int colorResID, IssueOption[] options){
        this.title = title;
        this.drawableResID = drawableResID;
        this.colorResID = colorResID;
        this.options = options;
        this.selectedOption = UNSELECTED;
    }

    /**
     * Takes the selection as given without range checks; callers must pass UNSELECTED or an index
     * from 0 to options.length - 1.
     */
    private Issue(String title, int drawableResID, int colorResID, IssueOption[] options, int selectedOption) {
        this.title = title;
        this.drawableResID = drawableResID;
        this.colorResID = colorResID;
        this.options = options;
        this.selectedOption = selectedOption;
    }

    /**
     * Returns a new Issue that shares the title, resources and options array reference of issue,
     * so the catalogue entry keeps UNSELECTED. Example: withSelectedOption(ALL_ISSUES.get(3), 1)
     * gives Temperature with "Too hot" selected.
     */
    static Issue withSelectedOption(Issue issue, int selectedOption) {
        return new Issue(issue.title, issue.drawableResID, issue.colorResID, issue.options, selectedOption);
    }


    static {
        // Insertion order fixes the indices: Wifi is 0 and Other is 8 of the nine entries. Most
        // categories have three options, but Temperature has two, so its only valid selections are
        // 0 and 1.
        ALL_ISSUES.add(new Issue("Wifi", R.drawable.ic_issue_wifi, R.color.princeton_orange, new IssueOption[]{
                new IssueOption("Not working", R.drawable.ic_issue_wifi_not_working),
                new IssueOption("Too slow", R.drawable.ic_issue_wifi_too_slow),
                new IssueOption("Unreliable", R.drawable.ic_issue_wifi_unreliable)
        }));
        ALL_ISSUES.add(new Issue("Printer", R.drawable.ic_printer, R.color.ufo_green, new IssueOption[]{
                new IssueOption("Not working", R.drawable.ic_issue_printer_not_working),
                new IssueOption("Needs ink", R.drawable.ic_issue_printer_ink),
                new IssueOption("Needs paper", R.drawable.ic_issue_printer_no_paper)
        }));
        ALL_ISSUES.add(new Issue("Equipment", R.drawable.ic_issue_equipment, R.color.iris, new IssueOption[]{
                new IssueOption("Not working", R.drawable.ic_issue_equipment_not_working),
                new IssueOption("Missing cables", R.drawable.ic_issue_equipment_cable),
                new IssueOption("Missing accessory", R.drawable.ic_issue_equipment_accessory)
        }));
        ALL_ISSUES.add(new Issue("Temperature", R.drawable.ic_issue_temperature, R.color.alert_red, new IssueOption[]{
                new IssueOption("Too cold", R.drawable.ic_issue_temperature_too_cold),
                new IssueOption("Too hot", R.drawable.ic_issue_temperature_too_hot)
        }));
        ALL_ISSUES.add(new Issue("Lighting", R.drawable.ic_issue_lighting, R.color.maya_blue, new IssueOption[]{
                new IssueOption("Broken", R.drawable.ic_issue_lighting_broken),
                new IssueOption("Too bright", R.drawable.ic_issue_lighting_bright),
                new IssueOption("Too dim", R.drawable.ic_issue_lighting_dim)
        }));
        ALL_ISSUES.add(new Issue("Noise", R.drawable.ic_issue_noise, R.color.princeton_orange, new IssueOption[]{
                new IssueOption("Loud", R.drawable.ic_issue_noise_loud),
                new IssueOption("Very loud", R.drawable.ic_issue_noise_very_loud),
                new IssueOption("Bad acoustics", R.drawable.ic_issue_noise_acoustics)
        }));
        ALL_ISSUES.add(new Issue("Furniture", R.drawable.ic_issue_furniture, R.color.azure, new IssueOption[]{
                new IssueOption("Broken", R.drawable.ic_issue_furniture_broken),
                new IssueOption("Uncomfortable", R.drawable.ic_issue_furniture_uncomfortable),
                new IssueOption("Not Ergonomic", R.drawable.ic_issue_furniture_ergonomic)
        }));
        ALL_ISSUES.add(new Issue("Cleanliness", R.drawable.ic_issue_cleanliness, R.color.ufo_green, new IssueOption[]{
                new IssueOption("Dirty dishes", R.drawable.ic_issue_cleanliness_dishes),
                new IssueOption("Needs cleaning", R.drawable.ic_issue_cleanliness_need_cleaning),
                new IssueOption("Garbage overflowing", R.drawable.ic_issue_cleanliness_trash)
        }));
        ALL_ISSUES.add(new Issue("Other", R.drawable.ic_issue_other_hazard, R.color.coral_red, new IssueOption[]{
                new IssueOption("Need access", R.drawable.ic_issue_other_access),
                new IssueOption("Hazard", R.drawable.ic_issue_other_hazard),
                new IssueOption("Something else", R.drawable.ic_issue_other_something_else)
        }));
    }

    /**
     * One sub-choice of an Issue, made of a display title and an icon resource; the icon field is
     * readable only inside this package.
     */
    public static final class IssueOption {
        public final String title;
        final int drawableResID;

        IssueOption(String title, int drawableResID) {
            this.title = title;
            this.drawableResID = drawableResID;
        }
    }



}
