package unnamed;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import com.zalriren.lito.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The notification-permission card (moved unchanged out of AppHelpers.java, an R8-merged holder of library code):
 * the permission art, a close icon, the title, the message and one button. DialogLambda's mode 1 calls it (as
 * AppHelpers.PermissionRationale) with im_notification_title2-4.
 */
public final class NotificationPermissionKt {
	public static final void NotificationPermissionCard(String title, String message, String buttonText,
			Function0 onConfirm, Function0 onDismiss, Modifier modifier, Composer composer, int changed) {
		composer.startRestartGroup(490297764);
		int dirty = changed | (composer.changed(title) ? 4 : 2) | (composer.changed(message) ? 32 : 16)
				| (composer.changed(buttonText) ? 256 : 128) | (composer.changedInstance(onConfirm) ? 2048 : 1024)
				| (composer.changedInstance(onDismiss) ? 16384 : 8192) | 0x30000;
		Modifier resolvedModifier;
		if (composer.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
			Modifier base = BaseThemeSpec.INSTANCE;
			Modifier outerModifier = LayoutHelpers.paddingWithDefaults(
					SizeModifiers.fillMaxWidth(SizeModifiers.widthIn(base, 0.0F, 311.0F, 1), 1.0F), 0.0F, 57.0F, 0.0F, 0.0F,
					13);
			Alignment topStart = ComposeConstants.topStart;
			MeasurePolicy outerPolicy = BoxPolicies.measurePolicy(topStart, false);
			int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
			CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
			Modifier outerMaterialized = ModifierMaterializer.materialize(composer, outerModifier);
			Function0 nodeConstructor = UiNodeSetters.nodeConstructor;
			composer.startReusableNode();
			if (composer.getInserting()) {
				composer.createNode(nodeConstructor);
			} else {
				composer.useNode();
			}
			Function2 setMeasurePolicy = UiNodeSetters.setMeasurePolicy;
			NodeUpdater.set(composer, outerPolicy, setMeasurePolicy);
			Function2 setLocalMap = UiNodeSetters.setLocalMap;
			NodeUpdater.set(composer, localMap, setLocalMap);
			Integer keyHashValue = keyHash;
			Function2 setKeyHash = UiNodeSetters.setKeyHash;
			NodeUpdater.set(composer, keyHashValue, setKeyHash);
			Function1 setResolvedLocals = UiNodeSetters.setResolvedLocals;
			NodeUpdater.applyOnce(composer, setResolvedLocals);
			Function2 setModifier = UiNodeSetters.setModifier;
			NodeUpdater.set(composer, outerMaterialized, setModifier);
			Modifier cardWidth = SizeModifiers.fillMaxWidth(base, 1.0F);
			long cardColor = ColorValues.white;
			Modifier cardModifier = BackgroundModifiers.background(cardWidth, cardColor, CornerShapes.rounded(12.0F));
			MeasurePolicy cardPolicy = BoxPolicies.measurePolicy(topStart, false);
			int cardKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
			CompositionLocalMap cardLocalMap = composer.getCurrentCompositionLocalMap();
			Modifier cardMaterialized = ModifierMaterializer.materialize(composer, cardModifier);
			composer.startReusableNode();
			if (composer.getInserting()) {
				composer.createNode(nodeConstructor);
			} else {
				composer.useNode();
			}
			NodeUpdater.set(composer, cardPolicy, setMeasurePolicy);
			NodeUpdater.set(composer, cardLocalMap, setLocalMap);
			ComposeSupport.updateKeyHash(cardKeyHash, composer, setKeyHash, composer, setResolvedLocals);
			NodeUpdater.set(composer, cardMaterialized, setModifier);
			ImageKt.Image(PainterResources.painterResource(R.mipmap.image_notification_permission_dialog_bg, 0, composer), null,
					DrawModifiers.clip(SizeModifiers.height(SizeModifiers.fillMaxWidth(base, 1.0F), 110.0F),
							CornerShapes.roundedCorners(12.0F, 12.0F, 0.0F, 12)),
					null, ContentScale.Companion.getCrop(), 0.0F, null, composer, 24632, 104);
			Modifier glowSize = SizeModifiers.size(base, 96.0F, 12.0F);
			Alignment topCenter = ComposeConstants.topCenter;
			BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
			Modifier glowModifier = NotificationCardJoins.offset(boxScope.align(glowSize, topCenter), 0.0F, 87.0F, 1);
			Object[] stops = new Object[3];
			long accent = ColorPalette.accent;
			long startColor = ColorValues.withAlpha(0.0F, accent);
			stops[0] = NotificationCardJoins.color(startColor);
			long middleColor = ColorValues.withAlpha(0.16F, accent);
			stops[1] = NotificationCardJoins.color(middleColor);
			long endColor = ColorValues.withAlpha(0.0F, accent);
			stops[2] = NotificationCardJoins.color(endColor);
			Modifier glowBackground = NotificationCardJoins.background(glowModifier,
					NotificationCardJoins.verticalGradient(CollectionsKt.listOf(stops), 0.0F, 14), RectangleShapeKt.getRectangleShape(), 4);
			BoxKt.Box(Float.compare(40.0F, 0.0F) > 0 && Float.compare(40.0F, 0.0F) > 0
					? NotificationCardJoins.blur(glowBackground, 40.0F)
					: glowBackground, composer, 0);
			ImageKt.Image(PainterResources.painterResource(R.mipmap.image_notification_permission_bell, 0, composer), null,
					NotificationCardJoins.offset(boxScope.align(SizeModifiers.size(base, 155.0F), topCenter), 13.0F, -57.0F), null,
					ContentScale.Companion.getFit(), 0.0F, null, composer, 24632, 104);
			ImageVector closeIcon = CloseKt.getClose(Icons.Filled.INSTANCE);
			String closeLabel = StringResources.stringResource(R.string.common_close, composer);
			long iconTint = NotificationCardJoins.iconTint;
			Modifier closeModifier = LayoutHelpers.padding(
					SizeModifiers.size(boxScope.align(base, ComposeConstants.topEnd), 48.0F), 22.0F, 10.0F, 10.0F, 22.0F);
			Object rememberedSource = composer.rememberedValue();
			NotificationCardJoins.Icon(closeIcon, closeLabel,
					NodeUtils.clickable(28, closeModifier,
							(MutableInteractionSource) (rememberedSource == ComposerMarkers.empty
									? SharedHelpers.rememberInteractionSource(composer)
									: rememberedSource),
							null, null, onDismiss, false),
					iconTint, composer, 0, 0);
			Modifier columnModifier = LayoutHelpers.padding(SizeModifiers.fillMaxWidth(base, 1.0F), 16.0F, 118.0F, 16.0F,
					20.0F);
			Alignment.Horizontal centerHorizontally = ComposeConstants.centerHorizontally;
			MeasurePolicy columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, centerHorizontally, composer, 48);
			int columnKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
			CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
			Modifier columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier);
			composer.startReusableNode();
			if (composer.getInserting()) {
				composer.createNode(nodeConstructor);
			} else {
				composer.useNode();
			}
			NodeUpdater.set(composer, columnPolicy, setMeasurePolicy);
			NodeUpdater.set(composer, columnLocalMap, setLocalMap);
			ComposeSupport.updateKeyHash(columnKeyHash, composer, setKeyHash, composer, setResolvedLocals);
			NodeUpdater.set(composer, columnMaterialized, setModifier);
			long titleSize = LayoutHelpers.sp(15);
			long titleLineHeight = LayoutHelpers.sp(21);
			FontWeight titleWeight = FontWeights.semiBold;
			TextStyle titleStyle = NotificationCardJoins.textStyle(0L, titleSize, titleWeight, 0L, 0, 0, titleLineHeight, null, null,
					16646137);
			TextKt.Text(title, null, iconTint, 0L, null, 0L, null, new TextAlignValue(3), 0L, 0, false, 0, 0, titleStyle,
					composer, dirty & 0xe, 0, 130042);
			LayoutHelpers.Spacer(composer, SizeModifiers.height(base, 9.0F));
			Modifier messageModifier = SizeModifiers.heightIn(SizeModifiers.fillMaxWidth(base, 1.0F), 36.0F, 0.0F, 2);
			long messageColor = NotificationCardJoins.secondaryText;
			long messageSize = LayoutHelpers.sp(13);
			long messageLineHeight = LayoutHelpers.sp(18);
			FontWeight messageWeight = FontWeights.normal;
			TextStyle messageStyle = NotificationCardJoins.textStyle(0L, messageSize, messageWeight, 0L, 0, 0, messageLineHeight, null,
					null, 16646137);
			TextKt.Text(message, messageModifier, messageColor, 0L, null, 0L, null, new TextAlignValue(3), 0L, 0, false, 0,
					0, messageStyle, composer, dirty >> 3 & 0xe | 0x30, 0, 130040);
			LayoutHelpers.Spacer(composer, SizeModifiers.height(base, 20.0F));
			Modifier buttonModifier = SizeModifiers.heightIn(SizeModifiers.width(base, 187.0F), 40.0F, 0.0F, 2);
			PaddingValues buttonPadding = PaddingModifierKt.paddingValues(12.0F, 8.0F, 12.0F, 8.0F);
			ButtonKt.Button(onConfirm, buttonModifier, false, CornerShapes.rounded(32.0F),
					NotificationCardJoins.buttonColors(accent, cardColor, 0L, 0L, composer, 12), null, null, buttonPadding, null,
					(Function3) ComposableLambdas.remember(573359602, new NotificationCardJoins.ButtonLabel(buttonText), composer), composer,
					dirty >> 9 & 0xe | 0x30c00030, 356);
			// These three ends close the column, the card box and the outer box opened above,
			// innermost first.
			composer.endNode();
			composer.endNode();
			composer.endNode();
			resolvedModifier = base;
		} else {
			composer.skipToGroupEnd();
			resolvedModifier = modifier;
		}
		ScopeUpdateScope restartScope = composer.endRestartGroup();
		if (restartScope != null) {
			restartScope.updateScope(new NotificationCardRestart(title, message, buttonText, onConfirm, onDismiss,
					resolvedModifier, changed));
		}
	}
}
