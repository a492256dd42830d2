/*
 * Parses a venue's settings from its JSON object into final fields: identity and contact details,
 * amenities and extension links, currency and time zone, host id, terms and payment text,
 * membership and app config, profile options, payout gateway, sign-on methods, integrations and
 * billing day. Each part has a defined fallback for a missing key, so consumers can read most
 * fields without null checks; membership, appConfig, orgTimeZone and logoImageUrl are the fields
 * that can be null. Two helpers turn the nested amenity groups and the link array into flat lists.
 */
package prilatia.net.optixapp.dataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import prilatia.net.optixapp.payments.model.PayoutGateway;
import prilatia.net.optixapp.venue.Membership;
import prilatia.net.optixapp.venue.VenueAppConfig;

public class Venue {

    public final String currency;
    public final String currencySymbol;
    public final String orgTimeZone;

    public final int hostId;
    public final String taxNumber;
    public final String paymentInstructions;
    public final String venueTerms;

    @Expose
    @SerializedName("membership")
    public final Membership membership;

    /**
     * Set only from the "app_config" object nested inside "membership"; null when either is
     * missing.
     */
    public final VenueAppConfig appConfig;

    // How the venue wants each profile field handled (editable, required, on its onboarding)
    public final ProfileOptions profileOptions;

    //  Venue ID
    @Expose
    @SerializedName("venue_id")
    public final int venueId;

    //  Venue Name
    @Expose
    @SerializedName("name")
    public final String name;

    //  Venue Contact Email
    @Expose
    @SerializedName("contact_email")
    public final String contactEmail;

    //  Handle Venue Image
    public final String logoImageUrl;

    //  Venue Amenities
    public final ArrayList<Amenity> amenities = new ArrayList<>();

    //  Extension Links
    public final List<ExtensionLink> extensionLinks = new ArrayList<>();

    //  Venue Payout Gateway
    public final PayoutGateway payoutGateway;

    // User sign on methods
    public final boolean emailSignOn;
    public final boolean socialSignOn;
    public final boolean ssoSignOn;
    public final String ssoSignOnUrl;
    public final boolean ssoSafeBrowserMode;

    // third party integration
    public final boolean skypeBusiness;
    /**
     * -1 when the JSON has no "billing_date".
     */
    public final int billingDate;

    public Venue(JSONObject jObj) {

        // Missing id gives -1, and missing name or contact email gives an empty string.
        this.venueId = jObj.optInt("venue_id", -1);
        this.name = jObj.optString("name", "");
        this.contactEmail = jObj.optString("contact_email", "");

        JSONObject amenitiesObjects = jObj.optJSONObject("amenities");
        amenities.clear();
        // Amenities arrive grouped under arbitrary keys and are flattened into one list; the group
        // keys are not kept.
        amenities.addAll(parseAmenities(amenitiesObjects));

        JSONArray extensionLinkJArray = jObj.optJSONArray("app_links");
        extensionLinks.clear();
        extensionLinks.addAll(parseExtensionLinks(extensionLinkJArray));

        // Without these keys the venue uses "Dollar" and "$".
        this.currency = jObj.optString("currency", "Dollar");
        this.currencySymbol = jObj.optString("currency_symbol", "$");

        String timeZoneStr = jObj.optString("timezone", "");
        // An empty or missing "timezone" leaves orgTimeZone null, otherwise the raw id string is
        // kept.
        if (!timeZoneStr.isEmpty() && TimeZone.getTimeZone(timeZoneStr) != null) {
            this.orgTimeZone = timeZoneStr;
        } else {
            this.orgTimeZone = null;
        }

        //  Get Host
        JSONObject hostObject = jObj.optJSONObject("host");

        // -1 when there is no host object or it has no "user_id"; User.isVenueAdmin compares
        // against this value.
        if (hostObject != null)
            this.hostId = hostObject.optInt("user_id", -1);
        else
            this.hostId = -1;

        // A JSON null is checked first so the field becomes an empty string rather than
        // optString's "null" text; the same applies to the next two fields.
        if (jObj.isNull("tax_number"))
            this.taxNumber = "";
        else
            this.taxNumber = jObj.optString("tax_number", "");

        if (jObj.isNull("payment_instructions"))
            this.paymentInstructions = "";
        else
            this.paymentInstructions = jObj.optString("payment_instructions", "");

        if (jObj.isNull("custom_terms"))
            this.venueTerms = "";
        else
            this.venueTerms = jObj.optString("custom_terms", "");

        // appConfig is only looked for inside membership, so a missing membership leaves both
        // null.
        JSONObject membershipObject = jObj.optJSONObject("membership");
        if (null != membershipObject) {
            this.membership = new Membership(membershipObject);

            JSONObject appConfigObject = membershipObject.optJSONObject("app_config");
            if (appConfigObject != null) {
                this.appConfig = new VenueAppConfig(appConfigObject);
            } else {
                this.appConfig = null;
            }
        } else {
            this.membership = null;
            this.appConfig = null;
        }

        JSONObject profileOptionsObject = jObj.optJSONObject("profile_options");
        // An empty JSON object stands in for missing "profile_options", so profileOptions is never
        // null.
        this.profileOptions = new ProfileOptions(profileOptionsObject != null ? profileOptionsObject : new JSONObject());

        //  Add Venue Image
        this.logoImageUrl = jObj.optString("logo", null);

        //  Add Venue Payout Gateway
        JSONObject payoutObject = jObj.optJSONObject("payment_gateway");
        // A missing gateway becomes a gateway with ids and version 0 and no payment methods.
        if (payoutObject == null) {
            this.payoutGateway = new PayoutGateway(0, 0, 0, new ArrayList<>());
        } else {
            ArrayList<String> tempMethods = new ArrayList<>();
            JSONArray tempArray = payoutObject.optJSONArray("payment_methods");
            if (tempArray != null) {
                for (int x = 0; x < tempArray.length(); x++) {
                    // Each method is read as a string; an entry that cannot be read becomes an
                    // empty string.
                    tempMethods.add(tempArray.optString(x, ""));
                }
            }
            int gatewayId = payoutObject.optInt("gateway_id", 0);
            int paymentEngineVersion = payoutObject.optInt("payment_engine_version", 0);
            int processorId = payoutObject.optInt("processor_id", 0);

            this.payoutGateway = new PayoutGateway(gatewayId, paymentEngineVersion, processorId, tempMethods);
        }

        // sign on methods
        JSONObject signOnMethodsObject = jObj.optJSONObject("sign_on_methods");
        if (signOnMethodsObject == null) {
            // With no "sign_on_methods" block only email sign-on is offered.
            this.emailSignOn = true; // default
            this.socialSignOn = false;
            this.ssoSignOn = false;
            this.ssoSignOnUrl = "";
            this.ssoSafeBrowserMode = false;
        } else {
            JSONObject emailSignOnMethodObject = signOnMethodsObject.optJSONObject("email");
            JSONObject socialSignOnMethodObject = signOnMethodsObject.optJSONObject("social");
            JSONObject ssoSignOnMethodObject = signOnMethodsObject.optJSONObject("sso");

            if (socialSignOnMethodObject != null) {
                this.socialSignOn = socialSignOnMethodObject.optBoolean("enabled", false);
            } else {
                this.socialSignOn = false;
            }

            if (ssoSignOnMethodObject != null) {
                this.ssoSignOn = ssoSignOnMethodObject.optBoolean("enabled", false);
                // The URL defaults to empty even when SSO is enabled but "url" is missing.
                this.ssoSignOnUrl = ssoSignOnMethodObject.optString("url", "");
                this.ssoSafeBrowserMode = ssoSignOnMethodObject.optBoolean("use_android_safe_browser", false);
            } else {
                this.ssoSignOnUrl = "";
                this.ssoSignOn = false;
                this.ssoSafeBrowserMode = false;
            }

            // email sign on method should enabled to default if none other is
            // offered
            if (emailSignOnMethodObject != null) {
                this.emailSignOn = emailSignOnMethodObject.optBoolean("enabled", false);
            } else {
                // Without an "email" entry, email sign-on is on only when neither SSO nor social
                // is enabled, e.g. SSO enabled with no email entry gives false.
                this.emailSignOn = (this.ssoSignOn || this.socialSignOn) ? false : true;
            }
        }

        // third party integrations
        final JSONObject integrationsJObj = jObj.optJSONObject("integrations");
        if (integrationsJObj == null) {
            this.skypeBusiness = false;
        } else {
            // False when "integrations" or its "skype_business" flag is missing.
            this.skypeBusiness = integrationsJObj.optBoolean("skype_business", false);
        }

        // billing day
        this.billingDate = jObj.optInt("billing_date", -1);
    } // end constructor



    // helper methods
    private static List<Amenity> parseAmenities(JSONObject amenitiesObject) {
        // A null object gives an immutable empty list; otherwise every group array is walked and
        // entries that are not objects are skipped.
        if (amenitiesObject == null) {
            return Collections.emptyList();
        } else {

            List<Amenity> amenities = new ArrayList<>();
            // Parse amenities to parse through each group
            Iterator<String> iterator = amenitiesObject.keys();
            while(iterator.hasNext()) {
                String jsonKey = iterator.next();
                // Keys whose value is not an array are ignored.
                JSONArray groupAmenitiesArray = amenitiesObject.optJSONArray(jsonKey);

                if(groupAmenitiesArray != null) {
                    // Deep parse through each group to add to amenities array
                    for(int arrayKey = 0; arrayKey < groupAmenitiesArray.length(); arrayKey++) {
                        JSONObject amenityObject = groupAmenitiesArray.optJSONObject(arrayKey);
                        if(amenityObject != null) {
                            // Missing amenity fields default to -1 for the id and empty strings
                            // for the text.
                            Amenity amenity = new Amenity(
                                    amenityObject.optInt("amenity_id", -1),
                                    amenityObject.optString("amenity",""),
                                    amenityObject.optString("description", ""),
                                    ""
                                    );
                            amenities.add(amenity);
                        }
                    }
                }
            }
            return amenities;
        }
    }

    /**
     * A null array gives an immutable empty list; entries that are not objects are skipped and
     * missing fields default to -1 or an empty string.
     */
    private List<ExtensionLink> parseExtensionLinks(JSONArray links) {
        if (links == null) {
            return Collections.emptyList();
        } else {
            List<ExtensionLink> linkList = new ArrayList<>();
            for (int x=0; x < links.length(); x++) {
                JSONObject linkJObj = links.optJSONObject(x);
                if( linkJObj != null) {
                    linkList.add(new ExtensionLink(
                            linkJObj.optInt("app_link_id", -1),
                            linkJObj.optInt("venue_id", -1),
                            linkJObj.optInt("status", -1),
                            linkJObj.optString("title", ""),
                            linkJObj.optString("url", "")
                            ));
                }
            }
            return linkList;
        }
    }
}
