package app.jobs

import android.Manifest
import android.content.pm.PackageManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.api.ApiStubServer

/**
 * The notification permission prompt (MainActivityAction 10 in the main screen's start-up queue,
 * DismissableDialogHolder's launcher): without the permission the system's request comes, once
 * granted it comes no more. The user's answer is the push setting that the server keeps
 * (MainActivityResultCallback 1, UserRepo.setPushNotification: /user/push_notification/save).
 */
@RunWith(RobolectricTestRunner::class)
class NotificationPermissionTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun asksForThePermissionUntilItIsGranted() {
        val (main, user) = server.startMain("uuid-push")
        user.pushNotice = 0
        // The start's queue asks (MainActivityAction 10).
        val request = runUntilFound { shadowOf(main).lastRequestedPermission }
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        runUntil { user.pushNotice == 1 }
        main.handleNotificationSetting()
        assertSame(request, shadowOf(main).lastRequestedPermission)
    }
}
