/*
 * Hosts a WebView screen that loads a URL, an HTML string or a payment-form page, depending on
 * which arguments the static factories put into its Bundle. onCreateView inflates the view and
 * installs the WebViewClient and a JavaScript bridge named "Android"; onActivityCreated then reads
 * the arguments, chooses one load mode and sends a screen event to AmplitudeAnalytics. Page
 * scripts call back into the inner handler classes, which parse JSON commands and close the
 * activity, open the Play Store, toggle the progress bar, notify an onboarding parent fragment or
 * forward text to the host's JavascriptFuncCallback. The fields url, nativeLoading and onboarding
 * are shared state, read later by the client and by both handlers.
 */
package prilatia.net.optixapp.widgets;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.canvas.ui.CanvasExtensionsKt;
import prilatia.net.optixapp.onboarding.fragments.SpreedlyWebViewOnboardingFragment;
import prilatia.net.optixapp.payments.ui.SpreedlyWebViewActivity;
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics;

/**
 * <p>
 * A {@link Fragment} hosting a WebView that communicates with JS calls.
 * Use the {@link OptixWebViewFragment#instance} factory methods to create an instance.
 */
public class OptixWebViewFragment extends Fragment {

	/**
	 * Found in onCreateView, so every method that touches it needs the view to be created first.
	 */
	private WebView webView;
	/**
	 * Shown by OptixWebViewClient when a page starts loading, and hidden when it finishes or when
	 * page script reports that loading is done.
	 */
	private ProgressBar progressBar;
	/**
	 * Read only in onCreateView, before the client is built, because setupWithDefaults copies its
	 * value into OptixWebViewClient.
	 */
	private boolean openLinksInBrowser = false;
	/**
	 * Set by the host through setCallback and may stay null; invokeCallback then drops the result.
	 */
	private JavascriptFuncCallback callback = null;
	/**
	 * While true, finishing a page leaves the progress bar visible, so page script has to hide it
	 * through the bridge.
	 */
	private boolean nativeLoading = false;
	/**
	 * When true, the payment handlers and onPageFinished report to the parent, which must then be
	 * a SpreedlyWebViewOnboardingFragment.
	 */
	private boolean onboarding = false;

	/**
	 * Page the fragment was opened with. isSameHost compares link hosts against it, and error
	 * events report it. It stays empty until onActivityCreated runs.
	 */
	String url = "";

	public OptixWebViewFragment() {
		// Required empty public constructor
	}

	/**
	 * Creates a instance WebViewFragment that loads the given url
	 *
	 * @param url Url to load
	 * @return Instance of WebViewFragment
	 */
	public static OptixWebViewFragment instance(final String url) {
		return instance(url, false);
	}

	/**
	 * Creates a instance WebViewFragment that loads the given url
	 *
	 * @param url                Url to load
	 * @param openLinksInBrowser Specifies if links should be loaded with external web browser or webview itself
	 * @return Instance of WebViewFragment
	 */
	public static OptixWebViewFragment instance(final String url, final Boolean openLinksInBrowser) {
		// The flag is stored as an int (1 or 0). onCreateView checks for 1, and factories that
		// omit the key read as 0.
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		bundle.putInt("openLinksInBrowser", openLinksInBrowser ? 1 : 0);

		OptixWebViewFragment fragment = new OptixWebViewFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Creates a instance WebViewFragment that loads the given data as html
	 *
	 * @param baseUrl Base url
	 * @param data    Html data
	 * @return Instance of WebViewFragment
	 */
	public static OptixWebViewFragment instance(final String baseUrl, final String data) {
		// No "url" key is set here, so onActivityCreated skips to the HTML branch and loads data
		// against baseUrl.
		Bundle bundle = new Bundle();
		bundle.putString("baseUrl", baseUrl);
		bundle.putString("data", data);

		OptixWebViewFragment fragment = new OptixWebViewFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	public static OptixWebViewFragment spreedlyInstance(final String url) {
		Bundle bundle = new Bundle();
		// The "spreedlyUrl" key selects the payment branch, which adds SpreedlyJavaScriptHandler
		// before loading.
		bundle.putString("spreedlyUrl", url);

		OptixWebViewFragment fragment = new OptixWebViewFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	public static OptixWebViewFragment spreedlyInstanceOnboarding(final String url) {
		Bundle bundle = new Bundle();
		bundle.putString("spreedlyUrl", url);
		// Makes the payment handlers report to the parent fragment instead of finishing the
		// activity.
		bundle.putBoolean("onboarding", true);

		OptixWebViewFragment fragment = new OptixWebViewFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	public static OptixWebViewFragment canvasInstance(final String url, final boolean nativeLoading) {
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		// When true, the WebView stays hidden until page script sends canvasFinishLoading.
		bundle.putBoolean("nativeLoading", nativeLoading);

		OptixWebViewFragment fragment = new OptixWebViewFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment

		View view = inflater.inflate(R.layout.fragment_webview, container, false);
		webView = view.findViewById(R.id.contentWebView);
		progressBar = view.findViewById(R.id.progressBar);

		// This must run before setupWithDefaults, which reads openLinksInBrowser once when it
		// builds the client.
		if (getArguments().getInt("openLinksInBrowser") == 1) {
			openLinksInBrowser = true;
		}

		// Setup WebView
		setupWithDefaults(webView);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The keys are checked in order (url, then spreedlyUrl, then data), and only the first
		// present one is loaded. Only String values count, through hasArgs.
		final Bundle args = getArguments();

		// Load Url if set
		if (hasArgs(args, "url")) {
			url = args.getString("url");
			webView.loadUrl(url);
			// The load has already started, but the view is hidden on this same main-thread pass.
			// showWebView makes it visible again later.
			nativeLoading = args.getBoolean("nativeLoading", false);

			if (nativeLoading) {
				webView.setVisibility(View.GONE);
			}

			// Amplitude
			if (getContext() != null) {
				Map<String, String> properties = new HashMap<>();
				properties.put("url", url);
				properties.put("type", "Generic Url");
				properties.put("nativeLoading", "" + nativeLoading);
				// "canvas" carries the same value as nativeLoading.
				properties.put("canvas", "" + nativeLoading);
				AmplitudeAnalytics.trackEvent(getContext(), "Optix WebView Fragment Screen", properties);
			}

		}
		// Load Spreedly Url
		else if (hasArgs(args, "spreedlyUrl")) {
			url = args.getString("spreedlyUrl");
			onboarding = args.getBoolean("onboarding", false);
			// The payment bridge is added before loadUrl, because WebView exposes injected objects
			// to pages only from the next load onward.
			setupWithSpreedly(webView);

			webView.loadUrl(url);

			// Amplitude
			if (getContext() != null) {
				Map<String, String> properties = new HashMap<>();
				properties.put("url", url);
				properties.put("type", "Spreedly Url");
				properties.put("onboarding", onboarding + "");
				AmplitudeAnalytics.trackEvent(getContext(), "Optix WebView Fragment Screen", properties);
			}
		}
		// Load Html Data if set
		else if (hasArgs(args, "data")) {
			// baseUrl may be null here; isSameHost returns false for a null url.
			url = args.getString("baseUrl");

			String data = args.getString("data");
			webView.loadDataWithBaseURL(url, data, "text/html", "utf-8", null);

			// Amplitude
			if (getContext() != null) {
				Map<String, String> properties = new HashMap<>();
				properties.put("url", url);
				properties.put("type", "Generic Url");
				properties.put("data", data);
				AmplitudeAnalytics.trackEvent(getContext(), "Optix WebView Fragment Screen", properties);
			}
		}
	}

	private boolean hasArgs(Bundle bundle, String key) {
		// A key holding a non-String value, or no key at all, counts as absent.
		return bundle != null && bundle.getString(key, null) != null;
	}

	@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
	private void setupWithDefaults(WebView webView) {
		final OptixWebViewClient webViewClient = new OptixWebViewClient();
		// This copies the value once, so later changes to the fragment's field do not reach the
		// client.
		webViewClient.openLinksInBrowser = this.openLinksInBrowser;
		webView.setWebViewClient(webViewClient);

		webView.getSettings().setAppCacheEnabled(false);
		// Every load goes to the network instead of the HTTP cache.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSaveFormData(true);

		// Page script reaches JavaScriptHandler's annotated methods as window.Android.
		webView.addJavascriptInterface(new JavaScriptHandler(getContext()), "Android");

		// Set the back default action to move back within webview
		setBackWithinWebView();

	}

	@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
	private void setupWithSpreedly(WebView webView) {

		webView.getSettings().setSupportZoom(false);

		webView.addJavascriptInterface(new SpreedlyJavaScriptHandler(getContext()), "Android");
	}

	/**
	 * Makes the back key navigate back within the webview history when possible,
	 * using {@link WebView#goBack()}
	 */
	public void setBackWithinWebView() {
		if (webView == null) return;

		webView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only key-down events are checked, and back is consumed only when the WebView has
				// history. Otherwise false is returned, so the host's normal back handling runs.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					WebView webView = (WebView) v;

					switch (keyCode) {
						case KeyEvent.KEYCODE_BACK:
							if (webView.canGoBack()) {
								webView.goBack();
								return true;
							}
							break;
					}
				}

				return false;
			}
		});
	}

	public void setCallback(JavascriptFuncCallback callback) {
		this.callback = callback;
	}

	public void evaluateJavaScript(String function) {
		// The script result is only logged. webView must already exist, and WebView expects this
		// call on the main thread.
		webView.evaluateJavascript(function, new ValueCallback<String>() {
			@Override
			public void onReceiveValue(String s) {
				Log.i("evaluateJavaScript", "evaluateJavaScript: " + s);
			}
		});
	}


	/**
	 * The host receives raw JSON strings from loginAs and from unrecognised canvasCommand
	 * commands, or an error signal when the string is null.
	 */
	public interface JavascriptFuncCallback {

		void onJavascriptFuncInvoked(String jsonResponse);

		void onJavascriptFuncInvocationError();
	}

	@SuppressWarnings("unused")
	public class JavaScriptHandler {
		Context mContext;

		private JavaScriptHandler(Context c) {
			mContext = c;
		}

		@JavascriptInterface
		public void canvasCommand(String secretToken) {
			try {
				// The argument must be a JSON object with a "command" field. A missing field reads
				// as an empty string and falls through to the callback.
				JSONObject response = new JSONObject(secretToken);
				String command = response.optString("command", "");

				// Amplitude - command
				if (getContext() != null) {
					Map<String, String> properties = new HashMap<>();
					properties.put("url", url);
					properties.put("command", command);
					AmplitudeAnalytics.trackEvent(getContext(), "Canvas Screen - Native command", properties);
				}

				if (command.equals("close")) {
					if (getActivity() != null) {
						CanvasExtensionsKt.customCloseFromServer(getActivity());
					}
				} else if (command.equals("canvasFinishLoading")) {
					showWebView();
				} else {
					// Any command other than close or canvasFinishLoading hands the whole original
					// JSON string to the host callback.
					invokeCallback(secretToken);
				}
			} catch (JSONException e) {
				e.printStackTrace();

				// Malformed JSON shows a generic failure toast and logs a "Canvas Screen - Error"
				// event instead of calling the callback.
				Toast.makeText(mContext, getString(R.string.Webview_fragment_generic_callback_failure), Toast.LENGTH_LONG).show();

				// Amplitude - Error
				if (getContext() != null) {
					Map<String, String> properties = new HashMap<>();
					properties.put("url", url);
					AmplitudeAnalytics.trackEvent(getContext(), "Canvas Screen - Error", properties);
				}
			}

		}

		// also used for canvas
		@JavascriptInterface
		public void optixWebviewCallback(String secretToken) {
			// A null string only shows a toast. Commands this method does not recognise are
			// ignored without any message.
			if (secretToken == null) Toast.makeText(mContext, getString(R.string.Webview_fragment_generic_callback_failure), Toast.LENGTH_LONG).show();
			else {
				try {
					JSONObject response = new JSONObject(secretToken);
					String command = response.optString("command", "");

					if (command.equals("close")) {
						if (getActivity() != null) {
							CanvasExtensionsKt.customCloseFromServer(getActivity());
						}
					} else if (command.equals("canvasFinishLoading")) {
						showWebView();
					} else if (command.equals("android_package")) {
						// The "url" field is used as a package id, not as a web address.
						String canvasUrl = response.optString("url", "");
						openGooglePlayStore(canvasUrl);
					} else if (command.equals("startLoading")) {
						showNativeLoading();
					} else if (command.equals("finishLoading")) {
						hideNativeLoading();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(mContext, getString(R.string.Webview_fragment_generic_callback_failure), Toast.LENGTH_LONG).show();
				}
			}
		}

		@JavascriptInterface
		public void loginAs(String secretToken) {
			// The string is forwarded unparsed, so the host decides what it means.
			invokeCallback(secretToken);
		}

		private void invokeCallback(String response) {
			if (response == null) {
				// A null response signals an error; with no callback set, both cases are dropped.
				if (callback != null) callback.onJavascriptFuncInvocationError();
			} else if (callback != null) callback.onJavascriptFuncInvoked(response);
		}

		private void openGooglePlayStore(String packageName) {
			try {
				// Tries the market: scheme first, and falls back to the https store page when no
				// installed app handles that scheme.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
			} catch (ActivityNotFoundException anfe) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
			}
		}

		private void showWebView() {
			// Bridge methods run off the main thread, so view changes are posted to the main
			// looper.
			final Handler mainHandler = new Handler(Looper.getMainLooper());

			Runnable myRunnable = new Runnable() {
				@Override
				public void run() {
					webView.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.GONE);
				}
			};
			mainHandler.post(myRunnable);
		}

		private void showNativeLoading() {
			final Handler mainHandler = new Handler(Looper.getMainLooper());

			Runnable myRunnable = new Runnable() {
				@Override
				public void run() {
					// The flag is set inside the posted runnable, on the main thread, where
					// onPageFinished also reads it. It is never reset, so later page finishes keep
					// the bar visible until hideNativeLoading.
					nativeLoading = true;
					progressBar.setVisibility(View.VISIBLE);
				}
			};
			mainHandler.post(myRunnable);
		}

		private void hideNativeLoading() {
			final Handler mainHandler = new Handler(Looper.getMainLooper());

			Runnable myRunnable = new Runnable() {
				@Override
				public void run() {
					// Only hides the bar; nativeLoading keeps its value.
					progressBar.setVisibility(View.GONE);
				}
			};
			mainHandler.post(myRunnable);
		}
	}

	/**
	 * Helper class to communicate with Spreedly JS calls
	 */
	@SuppressWarnings("unused")
	public class SpreedlyJavaScriptHandler {
		Context mContext;

		/**
		 * Constructor
		 *
		 * @param c mContext instance
		 */
		private SpreedlyJavaScriptHandler(Context c) {
			mContext = c;
		}

		/**
		 * Process add payment method success
		 *
		 * @param response Response from Spreedly
		 */
		@JavascriptInterface
		public void addPaymentMethodCallbackSuccess(String response) {
			Log.i("evaluateJavaScript", "addPaymentMethodCallbackSuccess: " + response);

			// A null response counts as success with no verification data.
			if (response == null) {

				// Amplitude - success
				if (getContext() != null) {
					AmplitudeAnalytics.trackEvent(getContext(), "Optix WebView Fragment - Payment Method Add Success");
				}

				Toast.makeText(mContext, getString(R.string.SpreedlyWebview_payment_method_added_successfully), Toast.LENGTH_LONG).show();

				// During onboarding the parent is told the flow succeeded; otherwise the hosting
				// activity finishes.
				if (onboarding && getParentFragment() != null) {
					((SpreedlyWebViewOnboardingFragment) getParentFragment()).finishedAddingPaymentMethod();
				} else {
					finish();
				}
			} else {
				try {
					JSONObject responseJS = new JSONObject(response);

					// Method is still unverified, don't let the user place the order
					int isVerified = responseJS.optInt("is_verified", 1);
					// Both fields default to 1 when absent. For example,
					// {"type_id":2,"is_verified":0} shows the unverified dialog, {"type_id":2}
					// counts as verified success, and any type_id of 1 succeeds whatever
					// is_verified says.
					int typeId = responseJS.optInt("type_id", 1);

					if (typeId == 1) {

						// Amplitude - success
						if (getContext() != null) {
							AmplitudeAnalytics.trackEvent(getContext(), "Optix WebView Fragment - Payment Method Add Success");
						}

						Toast.makeText(mContext, getString(R.string.SpreedlyWebview_payment_method_added_successfully), Toast.LENGTH_LONG).show();

						if (onboarding && getParentFragment() != null) {
							((SpreedlyWebViewOnboardingFragment) getParentFragment()).finishedAddingPaymentMethod();
						} else {
							finish();
						}

					}
					// Try to verify but does not work
					else if (isVerified == 0) {
						// Display unverified dialog which will close this activity after the user presses OK
						showUnverifiedDialog();
					}
					// Verified with success
					else {

						// Amplitude - success
						if (getContext() != null) {
							AmplitudeAnalytics.trackEvent(getContext(), "Optix WebView Fragment - Payment Verified Success");
						}

						Toast.makeText(mContext, getString(R.string.SpreedlyWebview_payment_method_added_successfully), Toast.LENGTH_LONG).show();

						if (onboarding && getParentFragment() != null) {
							((SpreedlyWebViewOnboardingFragment) getParentFragment()).finishedAddingPaymentMethod();
						} else {
							finish();
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();


					// An unparseable response still ends the flow like a success, but with no
					// toast or analytics event.
					if (onboarding && getParentFragment() != null) {
						((SpreedlyWebViewOnboardingFragment) getParentFragment()).finishedAddingPaymentMethod();
					} else {
						finish();
					}
				}
			}
		}

		/**
		 * Process add payment method failure
		 *
		 * @param response Response from Spreedly
		 */
		@JavascriptInterface
		public void addPaymentMethodCallbackFailure(String response) {
			Log.i("evaluateJavaScript", "addPaymentMethodCallbackFailure: " + response);

			// The parent is notified before the response is examined, whether it is null or not,
			// and the activity is never finished here.
			if (onboarding && getParentFragment() != null) {
				((SpreedlyWebViewOnboardingFragment) getParentFragment()).failedAddingPaymentMethod();
			}

			if (response == null) {

				// Amplitude - failure
				if (getContext() != null) {
					Map<String, String> properties = new HashMap<>();
					properties.put("url", url);

					AmplitudeAnalytics.trackEvent(getContext(), "Optix WebView Fragment - Payment Method Add Failed", properties);
				}

				Toast.makeText(mContext, getString(R.string.SpreedlyWebview_payment_method_added_failure), Toast.LENGTH_LONG).show();

			} else {
				try {
					JSONObject responseJS = new JSONObject(response);
					String error = responseJS.optString("error", "");
					// Shows the page's "error" text as given, which is an empty string when the
					// field is missing.
					Toast.makeText(mContext, error, Toast.LENGTH_LONG).show();

					// Amplitude - failure
					if (getContext() != null) {
						Map<String, String> properties = new HashMap<>();
						properties.put("url", url);
						properties.put("error", error);

						AmplitudeAnalytics.trackEvent(getContext(), "Optix WebView Fragment - Payment Method Add Failed", properties);
					}

				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(mContext, getString(R.string.SpreedlyWebview_payment_method_added_failure), Toast.LENGTH_LONG).show();

					// Amplitude - failure
					if (getContext() != null) {
						Map<String, String> properties = new HashMap<>();
						properties.put("url", url);

						AmplitudeAnalytics.trackEvent(getContext(), "Optix WebView Fragment - Payment Method Add Failed", properties);
					}
				}
			}
		}

		/**
		 * Process add payment method validation failure
		 *
		 * @param response Response from Spreedly
		 */
		@JavascriptInterface
		public void addPaymentMethodCallbackValidationFailure(String response) {
			Log.i("evaluateJavaScript", "addPaymentMethodCallbackValidationFailure: " + response);

			// Same flow as addPaymentMethodCallbackFailure, but with a different event name and
			// fallback message.
			if (onboarding && getParentFragment() != null) {
				((SpreedlyWebViewOnboardingFragment) getParentFragment()).failedAddingPaymentMethod();
			}

			if (response == null) {

				// Amplitude - failure
				if (getContext() != null) {
					Map<String, String> properties = new HashMap<>();
					properties.put("url", url);

					AmplitudeAnalytics.trackEvent(getContext(), "Optix WebView Fragment - Payment Validation Failed", properties);
				}

				Toast.makeText(mContext, getString(R.string.SpreedlyWebview_payment_method_added_validation_failure), Toast.LENGTH_LONG).show();
			} else {
				try {
					JSONObject responseJS = new JSONObject(response);
					String error = responseJS.optString("error", "");
					Toast.makeText(mContext, error, Toast.LENGTH_LONG).show();

					// Amplitude - failure
					if (getContext() != null) {
						Map<String, String> properties = new HashMap<>();
						properties.put("url", url);
						properties.put("error", error);

						AmplitudeAnalytics.trackEvent(getContext(), "Optix WebView Fragment - Payment Validation Failed", properties);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(mContext, getString(R.string.SpreedlyWebview_payment_method_added_validation_failure), Toast.LENGTH_LONG).show();

					// Amplitude - failure
					if (getContext() != null) {
						Map<String, String> properties = new HashMap<>();
						properties.put("url", url);

						AmplitudeAnalytics.trackEvent(getContext(), "Optix WebView Fragment - Payment Validation Failed", properties);
					}
				}
			}
		}

		/**
		 * Let the user know that the payment method is unverified and cannot be used to place an order
		 * Closes the Activity when OK is pressed
		 */
		private void showUnverifiedDialog() {
			// Without a context no dialog is shown, and the flow is left open.
			if (getContext() == null) {
				return;
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			// The dialog cannot be cancelled, so only OK dismisses it, and OK always calls
			// finish(), even during onboarding.
			builder.setCancelable(false);
			builder.setMessage(getString(R.string.SpreedlyWebview_payment_method_unverified)).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					finish();
				}
			});

			AlertDialog alert = builder.create();
			alert.show();
		}

		private void finish() {
			// SpreedlyWebViewActivity gets setResultAndFinish so it can return a result; any other
			// host activity is just finished.
			if (getActivity() instanceof SpreedlyWebViewActivity) {
				((SpreedlyWebViewActivity) getActivity()).setResultAndFinish();
			} else {
				getActivity().finish();
			}
		}
	}

	/**
	 * WebViewClient instance to provide functional callback on webview navigation
	 */
	private final class OptixWebViewClient extends WebViewClient {

		/**
		 * Copied from the fragment by setupWithDefaults; when true, every URL that is not mailto:
		 * or tel: opens in an external app.
		 */
		boolean openLinksInBrowser;

		public OptixWebViewClient() {
			openLinksInBrowser = false;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

			// An empty URL starts no indicator.
			if (!TextUtils.isEmpty(url)) {
				progressBar.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			// In native-loading mode the page finishing is ignored, because page script drives the
			// bar and onboarding readiness instead.
			if (!nativeLoading) {
				progressBar.setVisibility(View.GONE);

				if (onboarding && getParentFragment() != null) {
					((SpreedlyWebViewOnboardingFragment) getParentFragment()).setWebviewReady(true);
				}
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// Email
			if (url.startsWith("mailto:")) {
				// The mailto: address, subject, body and cc go into an ACTION_SEND email intent.
				// Returning true stops the WebView from navigating to the URL itself.
				MailTo mailTo = MailTo.parse(url);
				Intent i = newEmailIntent(mailTo.getTo(), mailTo.getSubject(), mailTo.getBody(), mailTo.getCc());
				startActivity(i);
				view.reload();
				return true;
			}
			// Phone
			else if (url.startsWith("tel:")) {
				//create an intent
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				// ACTION_DIAL opens the dialer with the number filled in and does not place the
				// call.
				startActivity(intent);
				view.reload();
				return true;
			}
			// Other Url
			else {
				// Open Link in browser
				if (openLinksInBrowser || (URLUtil.isNetworkUrl(url) && !isSameHost(url))) {
					// A network URL leaves the app when its host differs from the fragment's page.
					// For example, with a home host of A, links to A (in any letter case) stay in
					// the view and links to host B open outside. URLs that are not network URLs
					// always stay inside unless openLinksInBrowser is set.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(intent);
					return true;
				}

				// Open link in WebView
				else {
					// Loads the link here and returns true, so the WebView does not also navigate.
					view.loadUrl(url);
					return true;
				}
			}
		}

		private boolean isSameHost(String link) {
			// Compares against the page the fragment opened, not the page now shown. An empty or
			// hostless home has a null host and counts as not the same host.
			String home = OptixWebViewFragment.this.url;
			if (home == null) return false;
			String host = Uri.parse(home).getHost();
			return host != null && host.equalsIgnoreCase(Uri.parse(link).getHost());
		}

		private Intent newEmailIntent(String address, String subject, String body, String cc) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
			intent.putExtra(Intent.EXTRA_TEXT, body);
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
			intent.putExtra(Intent.EXTRA_CC, cc);
			// Setting this MIME type asks the system for apps that handle email messages.
			intent.setType("message/rfc822");
			return intent;
		}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

			// Amplitude - failure
			if (getContext() != null) {
				Map<String, String> properties = new HashMap<>();
				// With no url parameter in scope, url here is the fragment's field, not the
				// failing request's URL.
				properties.put("url", url);
				properties.put("type", "onReceivedError");
				properties.put("error", error.toString());

				AmplitudeAnalytics.trackEvent(getContext(), "Optix WebView Fragment Screen - Load Failed", properties);
			}
		}

		@Override
		public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

			// Amplitude - failure
			if (getContext() != null) {
				Map<String, String> properties = new HashMap<>();
				properties.put("url", url);
				properties.put("type", "onReceivedHttpError");
				properties.put("error", errorResponse.toString());

				AmplitudeAnalytics.trackEvent(getContext(), "Optix WebView Fragment Screen - Load Failed", properties);
			}
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

			// Amplitude - failure
			if (getContext() != null) {
				Map<String, String> properties = new HashMap<>();
				properties.put("url", url);
				properties.put("type", "onReceivedSslError");
				properties.put("error", error.toString());

				AmplitudeAnalytics.trackEvent(getContext(), "Optix WebView Fragment Screen - Load Failed", properties);
			}
			// Cancelling refuses the certificate, so the load is aborted after the event is
			// logged.
			handler.cancel();
		}
	}
}
