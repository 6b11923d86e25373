/*
 * Builds the app's singleton-scoped objects on demand: get() switches on the index fixed at
 * construction and returns one freshly built object. Each branch pulls its inputs from the
 * component's other provider fields and casts every result to the type it expects. The branches
 * chain together: the API client needs the HTTP client, which needs the token authenticator, while
 * the session, booking and manager objects share the same API, token, preference and database
 * providers. Each cast must match what that provider field actually returns, or get() fails with
 * ClassCastException.
 */
package app.di

import android.os.Build
import androidx.room.Room
import app.booking.BookingRepository
import app.booking.PreferenceStore
import app.booking.SessionContext
import app.booking.SsoUrlBuilder
import app.booking.TokenStorage
import app.booking.TokenStore
import service.BookingService
import app.lorlalio.LorlaLioManager
import app.lorlalio.LorlaLioServiceHolder
import app.lorlalio.RemoteMessageProvider
import com.jallanor.eckeroline.db.EckeroDb
import com.google.gson.GsonBuilder
import com.oblevex.justinmobile.sdk.ble.JustinBle
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import net.ellazo.AcceptLanguageInterceptor
import net.ellazo.EckeroLineApi
import net.ellazo.TokenRefreshAuthenticator
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory

class ProviderFactory(val module: SingletonComponentImpl, val index: Int) : dagger.internal.Provider<Any> {

  // Each index builds one dependency of the singleton component.
  override fun get(): Any {
    // An index outside 0 to 13 reaches the else branch and throws AssertionError carrying that
    // index.
    when (index) {
      0 -> {
        val appContext = ApplicationContextModule_ProvideApplicationFactory.provideApplication(module.applicationContextModule)
        val apiService = module.providerZero.get() as EckeroLineApi
        val userStorage = module.providerSix.get() as PreferenceStore
        val tokenStorage = module.providerFive.get() as TokenStore
        return LorlaLioServiceHolder(
          appContext,
          apiService,
          userStorage,
          tokenStorage,
        )
      }
      1 -> {
        val okHttpClient = module.providerTwo.get() as OkHttpClient
        // A default Gson has no custom adapters or naming policy, so JSON keys must match the
        // model field names.
        val gson = GsonBuilder().create()
        // Retrofit rejects a base URL whose path does not end in "/", and relative endpoint paths
        // resolve under "v2/". The system property api.base.url points the app at another server.
        return Retrofit.Builder()
          .baseUrl(System.getProperty("api.base.url", "https://api.app.booking.example/v2/"))
          .addConverterFactory(GsonConverterFactory.create(gson))
          .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
          .client(okHttpClient)
          .build()
          .create(EckeroLineApi::class.java)
      }
      2 -> {
        val tokenRefreshAuthenticator = module.providerThree.get() as TokenRefreshAuthenticator
        val appContext = ApplicationContextModule_ProvideContextFactory.provideContext(module.applicationContextModule)
        val builder = OkHttpClient.Builder()
        builder.authenticator(tokenRefreshAuthenticator)
        val configuration = appContext.resources.configuration
        // API 24 replaced the single locale with a LocaleList, so the first entry is taken there;
        // the !! throws NullPointerException if no locale comes back.
        val locale = if (Build.VERSION.SDK_INT >= 24) {
          configuration.locales[0]
        } else {
          configuration.locale
        }!!
        // Only the language code is passed, so Locale("fi", "FI") yields "fi" and the region is
        // dropped.
        builder.addInterceptor(AcceptLanguageInterceptor(locale.language))
        return builder.build()
      }
      3 -> {
        // The lazy handle delays the first get() on providerFour until the authenticator uses it.
        // Branch 12 treats that provider's value as the SessionContext, which branch 4 builds from
        // the API, and the API needs the HTTP client holding this authenticator, so an eager get()
        // here could recurse.
        val userRepository = DoubleCheck.lazy<Any>(module.providerFour as dagger.internal.Provider<Any>)
        return TokenRefreshAuthenticator(userRepository)
      }
      4 -> {
        val apiService = module.providerZero.get() as EckeroLineApi
        val tokenStorage = module.providerFive.get() as TokenStore
        val userStorage = module.providerSix.get() as PreferenceStore
        val eckeroDb = module.providerSeven.get() as EckeroDb
        val remoteMessageProvider = module.providerEight.get() as RemoteMessageProvider
        return SessionContext(
          apiService,
          tokenStorage,
          userStorage,
          eckeroDb,
          remoteMessageProvider,
        )
      }
      5 -> {
        val appContext = ApplicationContextModule_ProvideContextFactory.provideContext(module.applicationContextModule)
        return TokenStorage(appContext)
      }
      6 -> {
        val appContext = ApplicationContextModule_ProvideContextFactory.provideContext(module.applicationContextModule)
        return PreferenceStore(appContext)
      }
      7 -> {
        val appContext = ApplicationContextModule_ProvideContextFactory.provideContext(module.applicationContextModule)
        // Room opens the "eckero-db" file on first access; with no main-thread allowance or
        // migrations set, main-thread queries throw and a schema version change with no migration
        // fails when the database opens.
        return Room.databaseBuilder(appContext, EckeroDb::class.java, "eckero-db").build()
      }
      8 -> {
        val appContext = ApplicationContextModule_ProvideContextFactory.provideContext(module.applicationContextModule)
        return RemoteMessageProvider(appContext)
      }
      9 -> {
        val appContext = ApplicationContextModule_ProvideContextFactory.provideContext(module.applicationContextModule)
        // checkNotNullFromProvides throws NullPointerException if getInstance returns null, so
        // this branch never hands out null.
        return Preconditions.checkNotNullFromProvides(JustinBle.getInstance(appContext))
      }
      10 -> {
        val apiService = module.providerZero.get() as EckeroLineApi
        val tokenStorage = module.providerFive.get() as TokenStore
        val eckeroDb = module.providerSeven.get() as EckeroDb
        val remoteMessageProvider = module.providerEight.get() as RemoteMessageProvider
        // BookingRepository takes the database first, unlike SessionContext, so this argument
        // order must follow its constructor.
        return BookingRepository(
          eckeroDb,
          apiService,
          tokenStorage,
          remoteMessageProvider,
        )
      }
      11 -> {
        val appContext = ApplicationContextModule_ProvideContextFactory.provideContext(module.applicationContextModule)
        val tokenStorage = module.providerFive.get() as TokenStore
        val configuration = appContext.resources.configuration
        // Same locale lookup as branch 2, but the whole Locale, region included, reaches the
        // builder, read each time this branch runs.
        val locale = if (Build.VERSION.SDK_INT >= 24) {
          configuration.locales[0]
        } else {
          configuration.locale
        }!!
        return SsoUrlBuilder(
          tokenStorage,
          locale,
        )
      }
      12 -> {
        // providerEleven is read as the BookingRepository and providerFour as the SessionContext,
        // so those fields must return those types.
        val bookingRepository = module.providerEleven.get() as BookingRepository
        val sessionContext = module.providerFour.get() as SessionContext
        val userStorage = module.providerSix.get() as PreferenceStore
        val tokenStorage = module.providerFive.get() as TokenStore
        val eckeroDb = module.providerSeven.get() as EckeroDb
        return LorlaLioManager(
          bookingRepository,
          sessionContext,
          userStorage,
          tokenStorage,
          eckeroDb,
        )
      }
      // No inputs; each run of this branch constructs a new instance.
      13 -> return BookingService()
      else -> throw AssertionError(index)
    }
  }
}
