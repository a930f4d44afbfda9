package unnamed

// material3-adaptive's WindowAdaptiveInfo under its R8 name.
typealias ev9 = androidx.compose.material3.adaptive.WindowAdaptiveInfo
