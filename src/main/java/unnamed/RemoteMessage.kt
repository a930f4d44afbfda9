package unnamed

typealias RemoteMessage = com.google.firebase.messaging.RemoteMessage
