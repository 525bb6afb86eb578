/*
 * Covers the profile screen reached from "Altro": the identity fields shown, an email the server
 * refuses, and a valid email and domicile edit that must still be there when the profile is
 * reopened. A last test checks a modify tap made before the data has loaded. openProfile returns
 * the screen only once the email field is filled. answer waits for a showing AlertDialog,
 * dismisses it and returns its message. pick opens a list dialog and chooses an item by its text.
 * The latency test sets the stub.latency property only for its own run and clears it in finally,
 * so later tests run without it.
 */
package com.calteto.lyc.profilo

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.calteto.lyc.MainActivity
import com.calteto.lyc.R
import com.calteto.lyc.convenzioni.Screens
import com.calteto.lyc.stub.Host
import com.calteto.lyc.stub.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.shadows.ShadowDialog

@RunWith(HostRunner::class)
class ProfiloTest {
    @After
    fun stop() = stopKoin()


    /** "Altro" in the toolbar, then "Profilo"; returns the screen once the user's data is shown. */
    private fun openProfile(main: MainActivity): View {
        Screens.openAltro(main).findViewById<View>(R.id.profilo).performClick()
        return Host.waitFor {
            (Host.shown(main) as? ProfiloFragment)?.view?.takeIf { it.findViewById<TextView>(R.id.editEmail).text.isNotEmpty() }
        }
    }

    /**
     * Reads a field's current text as a plain String.
     */
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    private fun answer(): String {
        // An earlier dialog may still be the latest one, so only a showing AlertDialog is
        // accepted.
        val dialog = Host.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it is AlertDialog } }
        dialog.dismiss()
        return dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
    }

    private fun pick(field: View, item: String) {
        field.performClick()
        val list = Host.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.listView }
        // The item is found by comparing adapter items with the text; first throws if none
        // matches, which fails the test.
        list.performItemClick(null, (0 until list.count).first { list.adapter.getItem(it) == item }, 0)
    }

    @Test
    fun profileShowsTheUserAndAnEditOfEmailAndDomicileIsStored() {
        val main = Host.launch()
        Host.signIn(main, "sara.neri", "sara1234")
        var profile = openProfile(main)
        assertEquals("Ciao Sara Neri", text(profile, R.id.textNome))
        assertEquals(listOf("NRESRA01D45H501Z", "05/04/2001", "Roma", "Tivoli"),
            listOf(R.id.editCF, R.id.editDatanascita, R.id.editProvinciaRes, R.id.editComuneRes).map { text(profile, it) })

        // The identity server refuses an email without "@".
        profile.findViewById<EditText>(R.id.editEmail).setText("sara.neri")
        profile.findViewById<View>(R.id.modifica_button).performClick()
        // A refused email ends in the generic system-error dialog, not the success message.
        assertEquals(main.getString(R.string.system_error), answer())

        // nanoTime makes the address new on each run, so a value stored by an earlier run can't
        // make the final check pass.
        val email = "sara.${System.nanoTime()}@example.com"
        profile.findViewById<EditText>(R.id.editEmail).setText(email)
        pick(profile.findViewById(R.id.editProvinciaDom), "Frosinone")
        // The comune is picked after its province.
        pick(profile.findViewById(R.id.editComuneDom), "Anagni")
        profile.findViewById<View>(R.id.modifica_button).performClick()
        assertEquals(main.getString(R.string.update_profile_success), answer())

        // Reopening the screen loads the profile again, so the check reads what was stored, not
        // what was typed.
        profile = openProfile(main)
        assertEquals(listOf(email, "Frosinone", "Anagni"),
            listOf(R.id.editEmail, R.id.editProvinciaDom, R.id.editComuneDom).map { text(profile, it) })
    }

    @Test
    fun modifyTappedBeforeTheProfileArrivesWaitsForIt() {
        val main = Host.launch()
        Host.signIn(main, "sara.neri", "sara1234")
        System.setProperty("stub.latency", "1500")
        try {
            Screens.openAltro(main).findViewById<View>(R.id.profilo).performClick()
            val profile = Host.waitFor { (Host.shown(main) as? ProfiloFragment)?.view }
            // With 1500 ms latency the tap lands before the profile arrives; the fields must still
            // fill in and the greeting must match afterwards.
            profile.findViewById<View>(R.id.modifica_button).performClick()
            Host.waitFor { profile.takeIf { text(it, R.id.editEmail).isNotEmpty() } }
            assertEquals("Ciao Sara Neri", text(profile, R.id.textNome))
        } finally {
            System.clearProperty("stub.latency")
        }
    }
}
