/*
 * Declares Koin factories for face verification and the auth chain. The repository from ApiClient
 * feeds AliAuthApiImpl, and that API plus the FaceVerifier feed AliAuthManager, which is exposed
 * as AuthService.
 */
package di

import app.face.FaceVerifier
import app.face.ZimFaceVerifier
import app.log4.Logger
import app.network.ApiClient
import auth.AliAuthApi
import auth.AliAuthApiImpl
import auth.AliAuthRepository
import auth.ali.impl.AliAuthManager
import auth.ali.impl.AuthService
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val sayHiModule = module {
    // ── 人脸识别 ────────────────────────────────
    factory<FaceVerifier> {
        ZimFaceVerifier(androidContext(), get<Logger>())
    }

    // ── HTTP + 鉴权 ──────────────────────────────
    factory<AliAuthRepository> {
        ApiClient.getDefaultService(AliAuthRepository::class.java)
    }
    factory<AliAuthApi> {
        AliAuthApiImpl(
            androidContext(),
            get<AliAuthRepository>(),
            get<Logger>()
        )
    }
    // Because every binding here is a factory, each AuthService injection builds a new chain down
    // to the repository.
    factory<AuthService> {
        AliAuthManager(
            get<AliAuthApi>(),
            get<FaceVerifier>(),
            get<Logger>()
        )
    }
}
