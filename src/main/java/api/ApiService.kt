package api

/** The backend's account API, named ApiService by some callers. */
typealias ApiService = app.api.UserApi
