package unnamed

import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions

typealias AppRegistry = FirebaseApp

fun FirebaseOptions.getAppId(): String = applicationId
