/*
 * Drives the cabin-key screen while a BLE unlock runs. unlockDoor resets the view to its locked
 * look, then passes a retriever and a callbacks object, both built on this view model, to
 * justinBle.startUnlocking. updateLockState maps each LockingState to a halo, an animation, a key
 * icon and the action's visibility, and the binding reads those observables through the alias
 * fields. initScope starts the first attempt once per view model, and onButtonClick repeats it.
 */
package com.jallanor.eckeroline.viewmodel

import app.util.AnalyticsEvent
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bookingview.LorlaLioCallbacks
import app.bookingview.LorlaLioRetriever
import lorlalio.LockingState
import com.jallanor.eckeroline.R
import com.oblevex.justinmobile.sdk.ble.JustinBle
import com.oblevex.justinmobile.sdk.exceptions.JustinException
import com.oblevex.justinmobile.sdk.model.DigitalKey
import app.util.logAnalyticsEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class LorlaLioViewModel(
    val justinBle: JustinBle
) : ViewModel() {

    /**
     * Holds only the first attempt, launched by initScope; retries from onButtonClick call
     * unlockDoor directly and are not tracked here.
     */
    var keyJob: Job? = null

    /**
     * Set before the launch, so repeated initScope calls on the same view model start only one
     * attempt.
     */
    var started = false

    var digitalKey: DigitalKey? = null

    val titleText = ObservableField("")
    val subtitleText = ObservableField("")
    @JvmField val progress = ObservableInt()
    val animationRes = ObservableInt(0)
    @JvmField var lockState = LockingState.LOCKED

    val keyIconRes = ObservableField(R.drawable.ic_key)
    val haloRes = ObservableField(R.drawable.ic_key_blue_halo)

    val unlockingFlag = ObservableField(false)
    val unlockingState = MutableLiveData(false)

    // Names the key screen's binding (fragment_cabin_key) reads.
    @JvmField val haloResource = haloRes
    /**
     * Each alias is the same object as the field it names, so a set on animationRes is also seen
     * through animation.
     */
    @JvmField val animation = animationRes
    @JvmField val secondaryIcon = keyIconRes
    @JvmField val labelResource = progress
    @JvmField val actionVisibility = unlockingFlag
    @JvmField val title = titleText
    @JvmField val subtitle = subtitleText

    companion object {
        // Launches the key job in the view model scope unless it has already been started
        @JvmStatic
        fun initScope(viewModel: LorlaLioViewModel) {
            val alreadyRunning = viewModel.started
            if (!alreadyRunning) {
                viewModel.started = true
                // unlockDoor is not a suspend function, so the launched coroutine simply runs it
                // once in viewModelScope, which is cancelled when the view model is cleared.
                viewModel.keyJob = viewModel.viewModelScope.launch { viewModel.unlockDoor() }
            }
        }
    }

    fun updateLockState(lockingState: LockingState) {
        // The when is an expression over the enum, so a new LockingState value will not compile
        // until it gets a halo here. LOCKED gives a blue halo, a rotating plain key and a hidden
        // action; OPEN (green) and REJECTED (red) set the animation to 0 and switch to the white
        // key.
        val haloIcon = when (lockingState) {
            LockingState.LOCKED -> {
                R.drawable.ic_key_blue_halo
            }
            LockingState.OPEN -> {
                R.drawable.ic_key_green_halo
            }
            LockingState.REJECTED -> {
                R.drawable.ic_key_red_halo
            }
        }
        haloRes.set(haloIcon)
        val animationValue = if (lockingState == LockingState.LOCKED) R.anim.anim_rotate else 0
        animationRes.set(animationValue)
        val keyIcon = if (lockingState == LockingState.LOCKED) R.drawable.ic_key else R.drawable.ic_key_white
        keyIconRes.set(keyIcon)
        // The action (try again) shows once an attempt has ended.
        unlockingFlag.set(lockingState != LockingState.LOCKED)
        lockState = lockingState
    }

    /** The action button tries the door again. */
    fun onButtonClick() = unlockDoor()

    fun unlockDoor() {
        // Every attempt, including a retry after REJECTED, starts from the spinning LOCKED look
        // with progress 0. Only a JustinException thrown synchronously by startUnlocking is caught
        // here; outcomes reported later are not handled in this method.
        updateLockState(LockingState.LOCKED)
        progress.set(0)
        Timber.d("Trying to unlock the door...")
        try {
            val retriever = LorlaLioRetriever(this)
            justinBle.startUnlocking(retriever, LorlaLioCallbacks(this))
        } catch (error: JustinException) {
            updateLockState(LockingState.REJECTED)
            Timber.e(error)
            AnalyticsEvent.CABIN_KEY_OPEN_ONBOARD_SCREEN.logAnalyticsEvent(error)
        }
    }
}
