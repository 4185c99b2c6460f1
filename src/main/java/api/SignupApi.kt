package api

import app.login.registerUserSafeCall
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Signup request: registers the current account with the server (`register_user`). */
object SignupApi {

    fun signup(): Flow<Any> = flow {
        registerUserSafeCall()
    }
}
