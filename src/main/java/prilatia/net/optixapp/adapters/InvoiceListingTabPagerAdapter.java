/*
 * Supplies a ViewPager with two invoice list tabs: unpaid at position 0 and paid at position 1.
 * getItem builds a new InvoiceListFragment whose arguments carry the filter mode under the
 * fragment's INVOICE_TYPE key. instantiateItem and destroyItem keep a map from position to the
 * fragments that are currently attached. getFragmentAtPosition reads that map so callers can reach
 * a live tab.
 */
package prilatia.net.optixapp.adapters;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import prilatia.net.optixapp.activities.invoicing.InvoiceListFragment;

public class InvoiceListingTabPagerAdapter extends FragmentPagerAdapter {
    public static final int TABS_COUNT = 2;
    public static final int TAB_UNPAID = 0;
    public static final int TAB_PAID = 1;

    /**
     * Holds a fragment only between instantiateItem and destroyItem for its position.
     */
    private SparseArray<Fragment> registeredFragments = new SparseArray<>();

    public InvoiceListingTabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * setArguments runs after newInstance, so the bundle built here, holding only the filter mode,
     * is what the fragment gets as its arguments.
     */
    @Override
    public InvoiceListFragment getItem(int position) {
        Bundle bundle = new Bundle();

        InvoiceListFragment result;

        switch(position) {
            case TAB_UNPAID:
                bundle.putSerializable(InvoiceListFragment.Companion.getINVOICE_TYPE(), InvoiceListFragment.InvoiceFilterMode.Unpaid);
                result = InvoiceListFragment.Companion.newInstance();
                break;
            case TAB_PAID:
                bundle.putSerializable(InvoiceListFragment.Companion.getINVOICE_TYPE(), InvoiceListFragment.InvoiceFilterMode.Paid);
                result = InvoiceListFragment.Companion.newInstance();
                break;
            default:
                throw new IllegalArgumentException("Unsupported number of items in view pager");
        }

        result.setArguments(bundle);

        return result;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super can return a fragment that the FragmentManager already holds instead of calling
        // getItem, so recording it here also covers restored tabs.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Returns null whenever the tab at that position is not currently instantiated, so callers
     * must check before using the result.
     */
    public InvoiceListFragment getFragmentAtPosition(int position) {

        if (registeredFragments.get(position) == null) {
            return null;
        }
        else {
            return (InvoiceListFragment)registeredFragments.get(position);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Titles are fixed English strings, and positions outside 0 to 1 throw, the same as in
        // getItem.
        switch(position) {
            case TAB_UNPAID:
                return "Unpaid";
            case TAB_PAID:
                return "Paid";
            default:
                throw new IllegalArgumentException("Unsupported number of items in view pager");
        }
    }

    @Override
    public int getCount() {
        return TABS_COUNT;
    }
}
