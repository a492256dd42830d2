/*
 * Wires the app's network stack for Dagger: two OkHttp clients share timeouts plus version and
 * language interceptors, and only the one named withHeaders adds an access-token interceptor.
 * Retrofit is built on the plain client with RxJava2 call adapters and a Gson carrying custom
 * deserializers, while the Apollo GraphQL client uses the token-carrying client. Picasso and the
 * image loader are built on the plain client. Every provider is a singleton per component, and the
 * AuthManager made from the default SharedPreferences feeds both the token interceptor and the
 * image loader.
 */
package prilatia.net.optixapp.injector;

import prilatia.net.optixapp.api.ServerAddress;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.apollographql.apollo.ApolloClient;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import dagger.Provides;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.ApolloAccessTokenInterceptor;
import prilatia.net.optixapp.api.VersionInterceptor;
import prilatia.net.optixapp.bookings.model.ResourceAvailability;
import prilatia.net.optixapp.connect.data.ChatConversationDeserializer;
import prilatia.net.optixapp.connect.data.ChatConversationsResponse;
import prilatia.net.optixapp.dataModels.Image;
import prilatia.net.optixapp.feed.model.FeedItem;
import prilatia.net.optixapp.feed.model.FeedItemDeserializer;
import prilatia.net.optixapp.homepage.model.Group;
import prilatia.net.optixapp.plans.model.UsageKotlin;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.user.model.TimelineItem;
import prilatia.net.optixapp.user.model.TimelineItemDeserializer;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.ImageLoader;
import prilatia.net.optixapp.venue.VenueManager;
import prilatia.net.optixapp.venue.venueLocation.OperationHourDeserializer;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;

@dagger.Module
public class NetworkModule {

  @Provides
  @Singleton
  public ApolloClient provideApollo(@Named("withHeaders") OkHttpClient okHttpClient) {
    return ApolloClient.builder()
            .serverUrl(ServerAddress.of("https://graph.coworking.example/graphql"))
            .okHttpClient(okHttpClient)
            .build();
  }

  @Provides
  @Singleton
  public Retrofit provideRetrofit(OkHttpClient client, Gson gson) {
    // Retrofit receives the unqualified client and the shared Gson. The call adapter lets service
    // methods return RxJava2 types, and the converter applies the naming and exposure rules set in
    // providesGson.
    return new Retrofit.Builder()

            .baseUrl(ServerAddress.of("https://www.coworking.example/api/"))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(client)
            .build();
  }

  private OkHttpClient.Builder getOkHttpBuilder() {
    // A new builder is returned on every call, so the two clients start with separate interceptor
    // lists and the token interceptor added for one cannot leak into the other. Connecting,
    // reading and writing each get their own 20-second limit.
    OkHttpClient.Builder builder = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS);
    // Application interceptors run in the order they are added. The version interceptor therefore
    // sees the request before the language header is set, and in the withHeaders client both run
    // before the token interceptor.
    builder.addInterceptor(new VersionInterceptor());
    builder.addInterceptor(new LanguageInterceptor());
    return builder;
  }

  @Provides
  @Singleton
  public OkHttpClient provideOkHttpClient() {
    OkHttpClient.Builder builder = getOkHttpBuilder();
    return builder.build();
  }

  @Named("withHeaders")
  @Provides
  @Singleton
  public OkHttpClient provideOkHttpClientWithHeaders(final AuthManager authManager) {
    OkHttpClient.Builder builder = getOkHttpBuilder();
    builder.addInterceptor(new ApolloAccessTokenInterceptor(authManager));
    return builder.build();
  }

  @Provides
  @Singleton
  public Gson providesGson() {
    // With LOWER_CASE_WITH_UNDERSCORES, a Java field firstName maps to the JSON key first_name.
    // Fields lacking @Expose are skipped when reading and when writing. Each registerTypeAdapter
    // hands parsing of that type to the given deserializer instead of Gson's reflective
    // field-by-field handling.
    return new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .excludeFieldsWithoutExposeAnnotation()
            .registerTypeAdapter(ChatConversationsResponse.Wrapper.class, new ChatConversationDeserializer())
            .registerTypeAdapter(TimelineItem.class, new TimelineItemDeserializer())
            .registerTypeAdapter(FeedItem.class, new FeedItemDeserializer())
            .registerTypeAdapter(VenueLocation.class, new OperationHourDeserializer())
            .registerTypeAdapter(UsageKotlin.class, new UsageKotlin.Deserializer())
            .registerTypeAdapter(Image.class, new Image.Deserializer())
            .registerTypeAdapter(Group.class, new Group.GroupsDeserializer())
            .registerTypeAdapter(ResourceAvailability.Times.class,
                    new ResourceAvailability.Times.Deserializer(AppUtil.SERVER_DATE_FORMATTER))
            .create();
  }

  @Provides
  @Singleton
  public Picasso providePicasso(PrilatiaApplication app,
                                OkHttpClient okHttpClient) {

    // Images are downloaded through the plain client, so they get the version and language headers
    // but not the access token. ARGB_8888 stores four bytes per pixel, so a 200 by 200 bitmap
    // takes 160,000 bytes.
    Picasso.Builder builder = new Picasso.Builder(app);
    builder.downloader(new OkHttp3Downloader(okHttpClient));
    builder.defaultBitmapConfig(Bitmap.Config.ARGB_8888);
    return builder.build();
  }

  @Provides
  @Singleton
  public AuthManager provideAuthManager(@Named("default") SharedPreferences prefs) {
    return new AuthManager(prefs);
  }

  @Provides
  @Singleton
  public ImageLoader provideImageLoader(PrilatiaApplication app,
                                        Picasso picasso,
                                        VenueManager venueManager,
                                        AuthManager authManager) {
    return new ImageLoader(picasso, app, venueManager, authManager);
  }

  /**
   * This is a non-static inner class, so each instance keeps a reference to its NetworkModule. The
   * default locale is read once, when the interceptor is created, so later changes to it do not
   * reach clients already built. For example, English in Canada yields the header value en_CA.
   */
  public class LanguageInterceptor implements Interceptor {
    String local = Locale.getDefault().toString();

    @Override
    public Response intercept(Chain chain) throws IOException {
      if (local != null) {
        return chain.proceed(chain.request().newBuilder()
                .addHeader("Accept-Language", local).build());
      }

      return chain.proceed(chain.request());
    }
  }
}
