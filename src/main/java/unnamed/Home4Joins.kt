package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

// PreviewViewModel is the language picker's view model: its OperationProvider is the LocaleRepository
// (loadOperations = getLocales) and an Operation is an AppLocale (Operation.DEFAULT = AppLocale.DEFAULT).
typealias OperationProvider = LocaleRepository
typealias Operation = AppLocale

fun LocaleRepository.loadOperations(): List<AppLocale> = getLocales()

/** The language picker's state: the locales offered, the selected one, the one previewed, and whether a preview is shown. */
data class PlayerState2(
    val operations: List<AppLocale>,
    val selectedOperation: AppLocale,
    val previewOperation: AppLocale,
    val isInPreviewMode: Boolean,
)

/** A read-only view of a shared flow (kotlinx.coroutines.flow.asSharedFlow), as ReadOnlyStateFlow is of a state flow. */
fun <T> ReadOnlySharedFlow(flow: MutableSharedFlow<T>): SharedFlow<T> = flow.asSharedFlow()
