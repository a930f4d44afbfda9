/*
 * Works out the enter or exit animation for the fragment held by the wrapped operation, once per
 * instance, and caches the result, null included. The resource id comes from the fragment's own
 * pop or non-pop animation fields, or else from its transition style. That id is then loaded
 * either as a view Animation or as an Animator, depending on the resource type and on which loader
 * succeeds.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zalriren.lito.R;

public final class FragmentAnimationLoader extends OperationEffect
{
    public boolean isPop;
    public boolean resultCached;
    public AnimationHolder cachedAnimation;

    public final AnimationHolder getAnimation(final Context context) {
        // After the first call the cached holder is returned even when it is null, so later
        // changes to the fragment's animation fields have no effect here.
        if (this.resultCached) {
            return this.cachedAnimation;
        }
        final FragmentOperation operation = (FragmentOperation)this.operation;
        final HostedFragment c = operation.fragment;
        // True when the operation's final state is 2. It picks the enter member of each enter/exit
        // pair below.
        final boolean b = operation.finalState == 2;
        final AnimationSpec spec = c.animationInfo;
        // The transition style is used only when no explicit animation id applies. It is 0 when
        // the fragment has no animation spec.
        final int transitStyle = spec == null ? 0 : spec.nextTransition;
        final int transit;
        // Pop operations read the pop pair and all others read the plain pair. A missing spec
        // gives 0 in every branch.
        if (this.isPop) {
            if (b) {
                transit = spec != null ? spec.popEnterAnim : 0;
            }
            else {
                transit = spec != null ? spec.popExitAnim : 0;
            }
        }
        else if (b) {
            transit = spec != null ? spec.enterAnim : 0;
        }
        else {
            transit = spec != null ? spec.exitAnim : 0;
        }
        // Resets the fragment's four stored animation ids after they have been read, so this
        // lookup uses them up.
        c.setAnimations(0, 0, 0, 0);
        final ViewGroup container = c.container;
        AnimationHolder cachedAnimation = null;
        Label_0481: {
            // Clears the removing-view tag on the container if it is set. This runs whether or not
            // an animation is loaded afterwards.
            if (container != null && container.getTag(R.id.visible_removing_fragment_view_tag) != null) {
                container.setTag(R.id.visible_removing_fragment_view_tag, (Object)null);
            }
            final ViewGroup container2 = c.container;
            // A container that has a LayoutTransition gets no animation here, so the null result
            // is cached.
            if (container2 == null || container2.getLayoutTransition() == null) {
                int n = transit;
                // The transition style is consulted only when no explicit id was found. A zero
                // style leaves n at 0, and then nothing is loaded.
                if (transit == 0) {
                    n = transit;
                    if (transitStyle != 0) {
                        Label_0260: {
                            // Style mapping, with enter or exit chosen by b: 4097 uses the open
                            // animators, 8194 the close animators, 4099 the fade animators, and
                            // 4100 and 8197 the platform activity open and close attributes. Any
                            // other non-zero style gives -1.
                            if (transitStyle != 4097) {
                                if (transitStyle != 8194) {
                                    if (transitStyle != 8197) {
                                        if (transitStyle != 4099) {
                                            if (transitStyle != 4100) {
                                                n = -1;
                                                break Label_0260;
                                            }
                                            if (b) {
                                                n = AppCoreUtils.getResourceIdFromAttr(context, android.R.attr.activityOpenEnterAnimation);
                                                break Label_0260;
                                            }
                                            n = AppCoreUtils.getResourceIdFromAttr(context, android.R.attr.activityOpenExitAnimation);
                                            break Label_0260;
                                        }
                                        else {
                                            if (b) {
                                                n = R.animator.fragment_fade_enter;
                                                break Label_0260;
                                            }
                                            n = R.animator.fragment_fade_exit;
                                            break Label_0260;
                                        }
                                    }
                                    else if (b) {
                                        n = AppCoreUtils.getResourceIdFromAttr(context, android.R.attr.activityCloseEnterAnimation);
                                        break Label_0260;
                                    }
                                    else {
                                        n = AppCoreUtils.getResourceIdFromAttr(context, android.R.attr.activityCloseExitAnimation);
                                        break Label_0260;
                                    }
                                }
                                else if (b) {
                                    n = R.animator.fragment_close_enter;
                                    break Label_0260;
                                }
                                else {
                                    n = R.animator.fragment_close_exit;
                                    break Label_0260;
                                }
                            }
                            else if (b) {
                                n = R.animator.fragment_open_enter;
                                break Label_0260;
                            }
                            else {
                                n = R.animator.fragment_open_exit;
                                break Label_0260;
                            }
                        }
                    }
                }
                if (n != 0) {
                    // The resource type decides which loader is tried first. An anim resource is
                    // tried as an Animation; any other type goes straight to the Animator
                    // inflater.
                    final boolean equals = "anim".equals(context.getResources().getResourceTypeName(n));
                    if (equals) {
                        try {
                            final Animation loadAnimation = AnimationUtils.loadAnimation(context, n);
                            if (loadAnimation != null) {
                                cachedAnimation = new AnimationHolder(loadAnimation, 13);
                            }
                            // Leaves the block after the Animation loader returns, even when it
                            // returned null, so the Animator attempt is skipped.
                            break Label_0481;
                        }
                        catch (final Resources.NotFoundException ex) {
                            // A missing resource is rethrown rather than retried as an Animator.
                            // Any other runtime failure falls through to the Animator attempt.
                            throw ex;
                        }
                        catch (final RuntimeException ex2) {
                            // Fall back to loading the resource as an animator
                        }
                    }
                    try {
                        final Animator animator = AnimatorInflater.loadAnimator(context, n);
                        if (animator != null) {
                            cachedAnimation = new AnimationHolder(animator);
                        }
                    }
                    catch (final RuntimeException ex3) {
                        // For an anim-type resource both loaders have now failed, so the Animator
                        // error propagates. Otherwise one last attempt loads the resource as an
                        // Animation.
                        if (equals) {
                            throw ex3;
                        }
                        final Animation loadAnimation2 = AnimationUtils.loadAnimation(context, n);
                        if (loadAnimation2 != null) {
                            cachedAnimation = new AnimationHolder(loadAnimation2, 13);
                        }
                    }
                }
            }
        }
        // Caches the outcome, null included, so later calls skip all of the resolution work.
        this.cachedAnimation = cachedAnimation;
        this.resultCached = true;
        return cachedAnimation;
    }

    public FragmentAnimationLoader(final Object operation, final Object signal) {
        super(operation, signal);
    }
}
