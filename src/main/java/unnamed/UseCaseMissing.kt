/*
 * Result naming the required use cases and the feature that needs them.
 */
package unnamed

data class UseCaseMissing(
    val requiredUseCases: String,
    val featureRequiring: FeatureSpec
) : UseCaseResult
