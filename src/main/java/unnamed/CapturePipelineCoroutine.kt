/*
 * Implements a single suspend lambda that picks one of five coroutine bodies by kind. Kind 0 waits
 * for pipeline tasks and then may unlock 3A, kind 1 awaits a requested result, kind 2 polls a
 * sign-in view model every second, kind 3 checks chat state before opening a profile page, and any
 * other kind animates progress. The secondary constructors fix kind to 4, 2 or 3 and place their
 * objects into target and argument. The mutable flag is read by every kind except 2.
 */
package unnamed

import android.util.Log
import com.zalriren.lito.R
import java.util.LinkedHashSet
import java.util.Objects

/** 合并了多个挂起体的协程实体，按 kind 分派到对应的挂起函数 */
class CapturePipelineCoroutine(kind:Int, target:Any?, argument:Any?, flag:Boolean) : suspend (Any?) -> Any?
{
    /** 挂起体类型：0=等待任务后解锁 3A, 1=等待请求结果, 2=轮询, 3=同步聊天状态, 其他=进度动画 */
    val kind = kind
    
    /**
     * Meaning depends on kind: unlock 3A (0), request option (1), toast or profile source (3), or
     * target progress (others).
     */
    var flag = flag

    val target = target

    /** 挂起体用到的第二个外部对象 */
    val argument = argument

    /**
     * The animator becomes target and the spec becomes argument; kind 4 reaches the else branch.
     */
    constructor(animator: ProgressAnimator, flag: Boolean, spec: SizedPaintSpec) : this(4, animator, spec, flag)

    /**
     * The false flag is never read by polling.
     */
    constructor(viewModel: SignInViewModel, deferred: DeferredValue) : this(2, viewModel, deferred, false)

    /**
     * The chat state becomes target and the view model becomes argument.
     */
    constructor(flag: Boolean, chatState: MessageChatUiState, chatViewModel: ChatMessageViewModel) : this(3, chatState, chatViewModel, flag)


    // 类型 2 的参数是否继续轮询，其余类型忽略参数
    override suspend fun invoke(param: Any?): Any?
    {
        // Casts are not checked against kind, so mismatched objects throw ClassCastException here.
        when (kind)
        {
            0 -> runPipelineTasks(target as List<Any?>)
            1 -> return awaitResult()
            2 -> pollLoginCancellation(target as SignInViewModel, param as Boolean)
            3 -> syncChatState(argument as ChatMessageViewModel, target as MessageChatUiState)
            else -> animateProgress(target as ProgressAnimator)
        }
        // Every kind except 1 yields Unit.
        return Unit
    }


    // 等待 POST_CAPTURE 信号，之后按需解锁 3A
    private suspend fun runPipelineTasks(param : List<Any?>)
    {
        if (CameraLog.isLoggable("CXCP"))
        {
            Log.d("CXCP", "CapturePipeline#List<PipelineTask>.invoke: Waiting for POST_CAPTURE signal")
        }
        // Suspends until the tasks finish; the unlock below runs only after this returns.
        PipelineTasks.awaitAll(param)
        if (CameraLog.isLoggable("CXCP"))
        {
            Log.d("CXCP", "CapturePipeline#List<PipelineTask>.invoke: Waiting for POST_CAPTURE signal done")
        }
        // When flag is false, argument is never cast, so 3A is left as it is.
        if (!flag)
        {
            return
        }
        if (CameraLog.isLoggable("CXCP"))
        {
            Log.d("CXCP", "CapturePipeline#defaultNoFlashCapture: Unlocking 3A")
        }
        (argument as CoordinatorHolder).unlock3A(1000000000L)
        if (CameraLog.isLoggable("CXCP"))
        {
            Log.d("CXCP", "CapturePipeline#defaultNoFlashCapture: Unlocking 3A done")
        }
    }


    // 提交请求并等待其结果
    private suspend fun awaitResult(): Any?
    {
        val data = (target as DataSource).controller()

        // Argument must be a LinkedHashSet and the reply a CompletableResult; the awaited value
        // flows back out of invoke.
        val result =  data.request(argument as LinkedHashSet<*>, flag) as CompletableResult
        return result.await()
    }


    // 每秒刷新一次，直到剩余值为 0
    private suspend fun pollLoginCancellation(viewModel: SignInViewModel, polling: Boolean)
    {
        // A false parameter skips even the first refresh.
        if (!polling)
        {
            return
        }
        while(true){
            // The deferred value is read again on every pass.
            viewModel.refresh((argument as DeferredValue).value)
            val remaining = (viewModel.uiState.value as LoginUiState).remaining //剩余值为 0 时停止轮询
            // A null remaining keeps the loop going; only exactly 0 stops it. With remaining 3, it
            // waits one second and refreshes again.
            if (remaining != null && remaining == 0L) {
                break
            }

            // 使用非阻塞延迟
            kotlinx.coroutines.delay(1000)
        }
    }


    // 提示账号状态，稍后在状态未变时打开资料页
    private suspend fun syncChatState(chatViewModel: ChatMessageViewModel, chatState: MessageChatUiState)
    {
        val conversationId = chatState.accountId
        if (!flag)
        {
            val status = chatState.status
            // Only statuses ONE and TWO show a toast; any other status skips it.
            val toastRes = when (status) {
                AccountStatus.ONE -> R.string.im_chat_toast6
                AccountStatus.TWO -> R.string.im_chat_toast7
                else -> null
            }
            toastRes?.let { resId ->
                val requestedMessage = CoroutineUtils.getString(resId, null)
                val message = requestedMessage
                // requireNonNull throws if the string lookup returns null.
                chatViewModel.events.e(ShowToast(Objects.requireNonNull(message)))
            }
        }

        // Pauses 100 ms before re-reading the state, so any changes made in the meantime are seen.
        kotlinx.coroutines.delay(100L)

        // 获取当前最新状态
        val latestState = chatViewModel.refreshState(chatViewModel.uiState.value as MessageChatUiState)

        // 检查状态是否匹配
        val isStateMatch = (latestState.chatKey == chatState.chatKey) &&
                latestState.accountId == conversationId &&
                latestState.isReady() &&
                latestState.accType == chatState.accType

        // If the chat key, account, readiness or type changed, no page opens.
        if (!isStateMatch)
        {
            return
        }

        // Without flag, original info is preferred; otherwise the info is built from chatState.
        // With flag, the latest currentUserInfo is used. A null value in either path returns
        // without an event.
        val userInfo = (if (!flag)
        {
            // 构建 UserInfo
            chatState.originalUserInfo ?: run {
                // 如果 originalUserInfo 为空，使用 conversationId 构建基础信息
                conversationId ?: return

                // A null intro becomes "", an age of 0 or less becomes null, and methods plus
                // extraMethods are joined into a new list.
                val nickName = chatState.nickName
                val intro = chatState.introduce ?: ""
                val gender = chatState.sex
                val age = chatState.age.takeIf { it > 0 }
                val distance = chatState.distance
                val method = ArrayList(chatState.methods + chatState.extraMethods)
                val labels2 = chatState.labels ?: emptyList()
                val status = chatState.status
                val verified = chatState.isVerified
                val type = chatState.accType

                // 创建 UserInfo
                UserInfo(
                    accountId = conversationId,
                    nickName = nickName,
                    introduce = intro,
                    sex = gender,
                    distance = distance,
                    method = method,
                    labels = labels2,
                    age = age,
                    status = status,
                    isVerified = verified,
                    accType = type
                )
            }
        } else
        {
            // 使用最新状态的 currentUserInfo
            latestState.currentUserInfo ?: return;
        })

        chatViewModel.events.f(OpenProfilePage(userInfo))
    }



    // 按 flag 把进度动画到 1.0 或 0.8
    private suspend fun animateProgress(animator: ProgressAnimator)
    {
        // Flag true gives 1.0f and false gives 0.8f.
        val targetProgress = (if (flag) 1.0f else 0.8f)
        animator.animateTo(targetProgress, argument as SizedPaintSpec)
        return
    }
}
