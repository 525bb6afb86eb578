/*
 * Drives the sign-up and profile-completion screens through Robolectric as a user would, through
 * the Host helpers: it launches the app, moves through the bottom menu, fills fields, taps buttons
 * and reads the AlertDialog each action raises. openSignUp returns the form, register fills and
 * sends it, and answer reads and closes the dialog that follows. openCompleta sets up a camera app
 * and permissions and then opens the profile form, which pick and photo fill in. Each test starts
 * with Host.launch.
 */
package com.calteto.lyc.signup

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.calteto.lyc.MainActivity
import com.calteto.lyc.R
import com.calteto.lyc.UTENTE_CREATO
import com.calteto.lyc.UTENTE_PRESENTE_ERROR
import com.calteto.lyc.home.HomeFragment
import com.calteto.lyc.stub.Host
import com.calteto.lyc.stub.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(HostRunner::class)
class SignUpTest {
    /**
     * Koin's context is global to the JVM, not tied to one Robolectric application. Stopping it
     * after every test leaves nothing behind for the next test's launch.
     */
    @After
    fun stop() = stopKoin()


    /** A fiscal code and a username no earlier run of this JVM used. */
    private fun fresh() = "%010d".format(System.nanoTime() % 10_000_000_000L).let { "TSTNEW$it" to "nuovo$it" }

    /** The guest opens the login screen from the bottom menu and taps "Registrati". */
    private fun openSignUp(main: MainActivity): View {
        // For a guest, this menu item leads to the login screen. waitFor runs the looper until its
        // sign-up button exists.
        main.binding.bottomMenu.selectedItemId = R.id.lycCardFragment
        Host.waitFor { main.findViewById<View>(R.id.sign_up_button) }.performClick()
        // The as? cast gives null until the navigation host's current fragment is a
        // SignUpFragment, so waitFor keeps polling.
        return Host.waitFor { (Host.shown(main) as? SignUpFragment)?.view }
    }

    /**
     * The default password has nine characters. The test below shows "corta", with five, refused
     * for being under eight.
     */
    private fun register(form: View, cf: String, username: String, password: String = "password1") {
        // The email is built from the username, so each new username also brings an email not used
        // before.
        mapOf(R.id.given_name to "Nuovo", R.id.family_name to "Utente", R.id.fiscal_number to cf,
            R.id.dtnascita to "2001-02-03", R.id.email to "$username@example.com", R.id.phone_number to "3330000000",
            R.id.username to username, R.id.password to password)
            .forEach { (id, text) -> form.findViewById<EditText>(id).setText(text) }
        // Only the request is sent here. Its outcome appears later as a dialog, which answer waits
        // for.
        form.findViewById<View>(R.id.register_button).performClick()
    }

    /** The message of the dialog shown; [ok] taps its OK, else it is dismissed. */
    private fun answer(ok: Boolean = false): String {
        // isShowing skips a dialog an earlier answer call already dismissed. getLatestDialog still
        // returns that dialog until the new one opens.
        val dialog = Host.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it is AlertDialog } }
        // The text is read before the dialog is closed below. The !! fails the test when the
        // dialog has no message view.
        val text = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        if (ok) (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick() else dialog.dismiss()
        return text
    }

    /** Taps [field], then [item] in the list dialog it opens. */
    private fun pick(field: View, item: String) {
        field.performClick()
        // Waits for the list dialog the tap opens, then takes its ListView.
        val list = Host.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.listView }
        // The position is the first adapter item equal to item. If there is none, first throws and
        // the test fails.
        list.performItemClick(null, (0 until list.count).first { list.adapter.getItem(it) == item }, 0)
    }

    /** Takes a photo with the camera the chooser offers beside the gallery. */
    private fun photo(main: MainActivity, button: View) {
        button.performClick()
        // The button starts a chooser for a result, and its initial intents hold the camera
        // intent.
        val chooser = shadowOf(main).nextStartedActivityForResult.intent
        val camera = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!![0] as Intent
        // Without EXTRA_OUTPUT the camera would have no file to write to.
        assertTrue(camera.hasExtra(MediaStore.EXTRA_OUTPUT))
        // The camera writes the photo to the file behind that content Uri.
        File((Host.shown(main) as CompletaProfiloFragment).currentPhotoPath).outputStream().use {
            Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // The result carries no data Intent, as when a camera writes to EXTRA_OUTPUT, so the
        // fragment must rely on the file.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, null)
    }

    /** The signed-in user's card entry opens the form; the device has a camera app, its permissions granted. */
    private fun openCompleta(main: MainActivity): View {
        val camera = ComponentName("camera.app", "camera.app.Capture")
        // An activity that answers ACTION_IMAGE_CAPTURE with the default category is what lets the
        // chooser offer a camera.
        shadowOf(main.packageManager).addActivityIfNotPresent(camera)
        shadowOf(main.packageManager).addIntentFilterForActivity(camera,
            IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        // With both permissions granted beforehand, tapping a photo button raises no permission
        // request.
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // For a signed-in user, the same menu item shows CompletaProfiloFragment.
        main.binding.bottomMenu.selectedItemId = R.id.lycCardFragment
        // Waits until the user's data and the province list have loaded, so that pick can find the
        // provinces.
        return Host.waitFor {
            (Host.shown(main) as? CompletaProfiloFragment)?.takeIf { it.usersMeResponse != null && it.province.isNotEmpty() }
        }.requireView()
    }

    @Test
    fun idPhotoFromAGalleryWithoutPathsAndFromACameraOutlivingTheScreen() {
        val main = Host.launch()
        Host.signIn(main, "luca.verdi", "luca123")
        val form = openCompleta(main)
        // The gallery's content Uri has no file path: the pick is not taken.
        form.findViewById<View>(R.id.fronte_button).performClick()
        // One byte is enough, because the pick is refused before the content is read.
        val picked = File(main.cacheDir, "documento.jpg").apply { writeBytes(byteArrayOf(1)) }
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(FileProvider.getUriForFile(main, "com.calteto.lyc.provider", picked)))
        // The check mark stays hidden because the refused pick left no front image.
        assertEquals(View.GONE, form.findViewById<View>(R.id.checkFronte).visibility)

        // The screen is recreated while the camera takes the photo.
        form.findViewById<View>(R.id.fronte_button).performClick()
        // The capture request is kept, so its requestCode can be delivered to the recreated
        // activity.
        val capture = shadowOf(main).nextStartedActivityForResult
        // The photo is written before recreation, as the camera would write it while the app is in
        // the background.
        File((Host.shown(main) as CompletaProfiloFragment).currentPhotoPath).outputStream().use {
            Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        main.recreate()
        val again = Host.waitFor {
            // The recreated activity is the resumed MainActivity that is a different instance from
            // main.
            ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<MainActivity>().firstOrNull { it !== main }
        }
        // The result reaches the new activity, so the restored fragment must still know
        // currentPhotoPath for the check below to pass.
        shadowOf(again).callOnActivityResult(capture.requestCode, Activity.RESULT_OK, null)
        val shown = Host.waitFor { (Host.shown(again) as? CompletaProfiloFragment)?.view }
        assertEquals(View.VISIBLE, shown.findViewById<View>(R.id.checkFronte).visibility)
    }

    @Test
    fun guestReadsThePrivacyPolicySignsUpAndTheFiscalCodeIsThenTaken() {
        val main = Host.launch()
        val form = openSignUp(main)
        // Waits for the static pages to load, so that tapping the privacy link has the policy text
        // to show.
        Host.waitFor { (Host.shown(main) as SignUpFragment).vModel.staticPagesLive.value }
        form.findViewById<View>(R.id.privacy_policy).performClick()
        val policy = Host.waitFor { (Host.shown(main) as? PrivacyPolicy)?.view?.findViewById<TextView>(R.id.policy_txt) }
        // Passing the text as the message prints what was shown if the prefix is missing.
        assertTrue(policy.text.toString(), policy.text.startsWith("Informativa sul trattamento dei dati personali"))
        main.onBackPressed()

        val (cf, username) = fresh()
        var signUp = Host.waitFor { (Host.shown(main) as? SignUpFragment)?.view }
        // 402: the server's own reason.
        register(signUp, cf, username, "corta")
        assertEquals("La password deve avere almeno 8 caratteri", answer())
        // The same fiscal code and username now succeed, so the refused short password created no
        // user.
        register(signUp, cf, username)
        assertEquals(UTENTE_CREATO, answer(ok = true))
        // Tapping OK on the success dialog leads to the home screen.
        Host.waitFor { Host.shown(main) as? HomeFragment }

        signUp = openSignUp(main)
        // Only the username differs, so the fiscal code alone causes the refusal.
        register(signUp, cf, username + "x")
        assertEquals(UTENTE_PRESENTE_ERROR, answer())
    }

    @Test
    fun newUserCompletesTheProfileWithinTheRegionAndIsThenVerified() {
        val main = Host.launch()
        val (cf, username) = fresh()
        register(openSignUp(main), cf, username)
        answer(ok = true)
        Host.waitFor { Host.shown(main) as? HomeFragment }
        Host.signIn(main, username, "password1")
        // A newly signed-in user has status 1. Host.signIn returns once the status is anything but
        // 2, and the last check below expects 0 after verification.
        assertEquals(1, main.userStatus)

        val form = openCompleta(main)

        // Each comune is picked after its province.
        pick(form.findViewById(R.id.editProvinciaRes), "Milano")
        pick(form.findViewById(R.id.editComuneRes), "Sesto San Giovanni")
        pick(form.findViewById(R.id.editProvinciaDom), "Napoli")
        pick(form.findViewById(R.id.editComuneDom), "Pozzuoli")
        form.findViewById<View>(R.id.nextButton).performClick()
        // Residence in Milano with domicile in Napoli is refused with the must_be_res_dom_region
        // message.
        assertEquals(main.getString(R.string.must_be_res_dom_region), answer())

        // With Milano kept as residence, Roma and Fiumicino as domicile pass the check.
        pick(form.findViewById(R.id.editProvinciaDom), "Roma")
        pick(form.findViewById(R.id.editComuneDom), "Fiumicino")
        photo(main, form.findViewById(R.id.fronte_button))
        photo(main, form.findViewById(R.id.retro_button))
        // The check mark for the back side shows once photo's result has been taken.
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.checkRetro).visibility)
        form.findViewById<View>(R.id.nextButton).performClick()
        assertEquals(main.getString(R.string.user_complete), answer(ok = true))
        Host.waitFor { Host.shown(main) as? HomeFragment }

        // The next start of the app finds the user verified.
        val next = Host.launch()
        // A new launch loads the status again. takeIf gives null until it is 0, so waitFor keeps
        // polling.
        Host.waitFor { next.vModel.userStatus.value?.takeIf { it == 0 } }
    }
}
