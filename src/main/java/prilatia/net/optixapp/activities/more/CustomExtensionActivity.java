package prilatia.net.optixapp.activities.more;

import android.os.Bundle;
import android.view.MenuItem;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.widgets.OptixWebViewFragment;

/**
 * Shows a web page (a venue extension, an FAQ...) under the given title. Without "isClosable" the
 * page can be closed; with it false the bar has no close arrow.
 */
public class CustomExtensionActivity extends GenericActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_content);

        // A missing "url" extra gives null, which is passed to the fragment as it is.
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // The extra defaults to true, so callers that leave it out get a closable page.
        boolean closable = getIntent().getBooleanExtra("isClosable", true);

        // A missing title shows an empty bar title.
        setupDefaultToolbar(title == null ? "" : title);
        if (!closable && getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        // Only on first creation. After recreation the fragment manager restores the existing web
        // fragment; replacing it again would reload the page.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, OptixWebViewFragment.instance(url))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
