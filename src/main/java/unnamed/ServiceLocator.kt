package unnamed

// Retrofit under the name the app's handlers use (it creates the API interfaces).
typealias ServiceLocator = retrofit2.Retrofit
