/*
 * Runs the main screen of a location-sharing app. It first makes sure every permission in
 * REQUIRED_PERMISSIONS is granted, then startUi fills the form from stored preferences and wires
 * the controls. Turning the send switch on checks and saves the four text fields, then starts
 * LocationService with ACTION_START; turning it off sends ACTION_STOP. The trace radio buttons
 * choose one of two built-in checkpoint lists, published through the companion's Checkpoints. All
 * state is read and written through PreferenceManager, which startUi must configure before any
 * listener or initializeCheckpoints can run.
 */
package com.example.locator

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Switch
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat
import com.example.locator.databinding.ActivityMainBinding

class MainActivity : ComponentActivity() {

    companion object {
        /**
         * Every entry must be granted: both hasPermissions and onRequestPermissionsResult demand
         * all of them, so a single denial keeps the form from ever being shown.
         */
        private val REQUIRED_PERMISSIONS =
            arrayOf(
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.FOREGROUND_SERVICE",
                "android.permission.INTERNET")
        /**
         * Request code passed to requestPermissions; results arriving with any other code are
         * ignored.
         */
        const val ALL_PERMISSIONS = 10

        /**
         * Lives in the companion, so it outlives this instance and is replaced by each
         * initializeCheckpoints call; reading it before the first call throws
         * UninitializedPropertyAccessException.
         */
        lateinit var Checkpoints: List<Checkpoint>
    }

    /**
     * Name of the SharedPreferences file given to PreferenceManager; changing it makes the app
     * start from empty stored values.
     */
    val myPref: String = "Locator.Preferencies"

    private lateinit var binding: ActivityMainBinding
    lateinit var etId: EditText
    lateinit var etName: EditText
    lateinit var etMachine: EditText
    lateinit var etTelNum: EditText
    lateinit var swPublicLocation: Switch
    lateinit var swSendLocation: Switch
    lateinit var btnCheckpoints: Button
    lateinit var btnShowMap: Button
    lateinit var rb500: RadioButton
    lateinit var rb1000: RadioButton

    /**
     * Set just before the "Ne" handler reverts the radio selection, so the rb1000 callback caused
     * by that revert is swallowed instead of reopening the dialog; the next rb1000 callback,
     * whatever its cause, clears it.
     */
    var isFakeRbChange = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // When permissions are missing, the system dialog's answer arrives in
        // onRequestPermissionsResult; otherwise the form is built here. In both cases the lateinit
        // views stay unset until startUi runs.
        if (!hasPermissions(this, *REQUIRED_PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, ALL_PERMISSIONS)
        } else {
            // startUi runs on the main thread 1000 ms later.
            Handler(Looper.getMainLooper()).postDelayed({ startUi() }, 1000)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == ALL_PERMISSIONS) {
            if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                startUi()
                return
            }

            // Any denial closes the activity after a toast; no second request is made.
            finishActivity()
        }
    }

    private fun finishActivity() {
        Toast.makeText(this, "Nejprve je potřeba udělit všechna oprávnění.", Toast.LENGTH_LONG).show()
        finish()
    }

    private fun startUi() {

        // dirs[0] is the app-specific Documents folder on primary external storage. LogDir must be
        // set before the first AppendLog below.
        val dirs = applicationContext.getExternalFilesDirs(Environment.DIRECTORY_DOCUMENTS)
        Logger.LogDir = dirs[0].path

        Logger.AppendLog("MainActivity.onCreate - START")

        // PreferenceManager has to hold these preferences before any getPreferenceValue or
        // writeToPreference call that follows.
        val sp = getSharedPreferences(myPref, Context.MODE_PRIVATE)
        PreferenceManager.SetSharedPreferences(sp)

        etId = findViewById(R.id.etId)
        etName = findViewById(R.id.etName)
        etMachine = findViewById(R.id.etMachine)
        etTelNum = findViewById(R.id.etTelNum)
        swPublicLocation = findViewById(R.id.swPublicLocation)
        swSendLocation = findViewById(R.id.swSendLocation)
        btnCheckpoints = findViewById(R.id.btnCheckpoints)
        btnShowMap = findViewById(R.id.btnShowMap)
        rb1000 = findViewById(R.id.rb1000)
        rb500 = findViewById(R.id.rb500)

        // An empty string from getPreferenceValue means nothing was stored for that key.
        etId.setText(PreferenceManager.getPreferenceValue("Id"))
        etName.setText(PreferenceManager.getPreferenceValue("Name"))
        etMachine.setText(PreferenceManager.getPreferenceValue("Machine"))
        etTelNum.setText(PreferenceManager.getPreferenceValue("TelNum"))

        var publicLocation = PreferenceManager.getPreferenceValue("PublicLocation")
        if (publicLocation == "")
            publicLocation = "1"     // default value is Yes (1) !!!
        // Values are stored as "1" or "0"; anything other than "1" leaves the switch off.
        swPublicLocation.isChecked = (publicLocation == "1")

        var traceVariant = PreferenceManager.getPreferenceValue("TraceVariant")
        if (traceVariant == "")
            traceVariant = "1"    // default is long trace
        // A stored "1" selects rb1000, anything else selects rb500. This happens before rb1000
        // gets its listener, so loading the saved choice never opens the confirmation dialog.
        if (traceVariant == "1")
            rb1000.isChecked = true
        else
            rb500.isChecked = true

        // Reads the fields fresh on every toggle, so edits made since startUi are used.
        swSendLocation.setOnCheckedChangeListener { _, isChecked ->
            val id = etId.text.toString()
            val name = etName.text.toString()
            val machine = etMachine.text.toString()
            val telNum = etTelNum.text.toString()
            val publicLocation = swPublicLocation.isChecked
            val traceVariant = rb1000.isChecked

            if (isChecked) {
                // Fields are checked in the order Id, Name, Machine, TelNum, and only the first
                // empty one is reported. Turning the switch back off from inside this listener
                // calls it again with isChecked false, so that nested call sends ACTION_STOP and
                // re-enables the fields.
                if (id == "") {
                    swSendLocation.isChecked = false
                    Toast.makeText(this, "Chybí Startovní číslo.", Toast.LENGTH_LONG).show()
                } else if (name == "") {
                    swSendLocation.isChecked = false
                    Toast.makeText(this, "Chybí Jméno jezdce.", Toast.LENGTH_LONG).show()
                } else if (machine == ""){
                    swSendLocation.isChecked = false
                    Toast.makeText(this, "Chybí Stroj.", Toast.LENGTH_LONG).show()
                }else if (telNum == ""){
                    swSendLocation.isChecked = false
                    Toast.makeText(this, "Chybí Telefonní číslo.", Toast.LENGTH_LONG).show()
                } else {
                    // Booleans become "1"/"0", the same encoding startUi reads back.
                    val publicLocationS = if (publicLocation) "1" else "0"
                    val traceVariantS = if (traceVariant) "1" else "0"

                    // Saved before the service starts, so the next startUi restores exactly what
                    // was sent.
                    PreferenceManager.writeToPreference("Id", id)
                    PreferenceManager.writeToPreference("Name", name)
                    PreferenceManager.writeToPreference("Machine", machine)
                    PreferenceManager.writeToPreference("TelNum", telNum)
                    PreferenceManager.writeToPreference("PublicLocation", publicLocationS)
                    PreferenceManager.writeToPreference("TraceVariant", traceVariantS)

                    val intent = Intent(applicationContext, LocationService::class.java)
                    intent.setAction(LocationService.ACTION_START)

                    intent.putExtra(EXTRA_PARAM_ID, id)
                    intent.putExtra(EXTRA_PARAM_NAME, name)
                    intent.putExtra(EXTRA_PARAM_MACHINE, machine)
                    intent.putExtra(EXTRA_PARAM_TELNUM, telNum)
                    intent.putExtra(EXTRA_PARAM_PUBLIC_LOCATION, publicLocationS)
                    startService(intent)
                }
            } else {
                // Stopping also goes through startService, using ACTION_STOP rather than
                // stopService.
                val intent = Intent(applicationContext, LocationService::class.java)
                intent.setAction(LocationService.ACTION_STOP)
                startService(intent)
            }

            // Uses the switch's current state, not isChecked. Example: isChecked is true but Id is
            // empty, so the switch was flipped back to false, enabled is true, and the fields stay
            // editable.
            val enabled = !swSendLocation.isChecked
            etId.isEnabled = enabled
            etName.isEnabled = enabled
            etMachine.isEnabled = enabled
            etTelNum.isEnabled = enabled
            swPublicLocation.isEnabled = enabled
        }

        btnCheckpoints.setOnClickListener {
            val intent = Intent(this, CheckpointActivity::class.java)
            startActivity(intent)
        }

        btnShowMap.setOnClickListener {
            val url = "https://locator-map.example/"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        }

        // Only rb1000 has a listener; isChecked true means the long trace was picked, false means
        // it was left.
        rb1000.setOnCheckedChangeListener { _, isChecked ->

            if (isFakeRbChange) {
                isFakeRbChange = false
            } else {
                val alertDialog = AlertDialog.Builder(this)
                alertDialog.setTitle("Změna varianty trasy")
                alertDialog.setMessage("Změna trasy způsobí smazání všech projetých průjezdních bodů, přejete si pokračovat?")
                // Confirming rebuilds the list with cleanChecked true, which zeroes every stored
                // check-in for the chosen trace.
                alertDialog.setPositiveButton("Ano") { _, _ ->
                    initializeCheckpoints(isChecked, true)
                }
                alertDialog.setNegativeButton("Ne") { _, _ ->

                    isFakeRbChange = true

                    // Re-selects the previous button; isFakeRbChange makes the resulting rb1000
                    // callback skip the dialog.
                    if (isChecked)
                        rb500.isChecked = true
                    else
                        rb1000.isChecked = true
                }
                val alert = alertDialog.create()
                alert.setCanceledOnTouchOutside(false)
                // Neither Back nor a touch outside dismisses it, so one of the buttons always runs.
                alert.setCancelable(false)

                alert.show()
            }
        }

        // The first load keeps stored check-ins unless the list version has changed.
        initializeCheckpoints(rb1000.isChecked, false)

        Logger.AppendLog("MainActivity.onCreate - END")
    }

    /**
     * Replaces Checkpoints with the list for the chosen trace, then either resets or restores each
     * stored check-in flag and saves the trace choice.
     */
    private fun initializeCheckpoints(is1000: Boolean, cleanChecked: Boolean) {

        // When the checkpoint list changes, increase the version number so stored check-ins are cleared
        val verCheckpoint = "2"
        var cleanCheckedVar = cleanChecked

        val verLast = PreferenceManager.getPreferenceValue("CheckpointVersion")

        // A stored version differing from verCheckpoint forces a reset. On first run the stored
        // value is empty, so every flag is zeroed and "2" is stored.
        if (verCheckpoint != verLast) {
            cleanCheckedVar = true
            PreferenceManager.writeToPreference("CheckpointVersion", verCheckpoint)
        }

        if (is1000) {
            Checkpoints = listOf(
                Checkpoint(1, 49.537651, 18.022399, 1.0, "Hodslavice - START"),
                Checkpoint(6, 49.670746, 17.905837, 1.0, "Kletné, autobusová točna"),
                Checkpoint(9, 49.988308, 17.455544, 1.0, "Bruntál, LIDL"),
                Checkpoint(11, 50.087951, 16.770183, 1.0, "Králíky, bunkry Hůrka"),
                Checkpoint(18, 49.771285, 15.678880, 1.0, "Maleč, zámek Maleč"),
                Checkpoint(22, 50.149868, 15.477316, 1.0, "Chlumec nad Cidlinou, památník"),
                Checkpoint(25, 50.252551, 14.532642, 1.0, "Lobkovice, hřbitov"),
                Checkpoint(28, 50.082235, 14.426291, 1.0, "Praha, Václavské náměstí"),
                Checkpoint(32, 49.851922, 14.034014, 1.0, "Neumětely, pomník Šemíka"),
                Checkpoint(34, 49.697789, 13.472808, 1.0, "Starý Plzenec, MOTOVŠEM"),
                Checkpoint(42, 49.078900, 15.437497, 1.0, "Dačice, Palackého náměstí"),
                Checkpoint(46, 49.325187, 16.167978, 1.0, "Osová Bitýška, náměstíčko"),
                Checkpoint(49, 49.353846, 16.804812, 1.0, "Senetářov, muzeum"),
                Checkpoint(50, 49.269645, 17.338771, 1.0, "Rataje"),
                Checkpoint(51, 49.296991, 17.786922, 1.0, "Kašava"),
            )

        } else {
            Checkpoints = listOf(
                Checkpoint(1, 49.537651, 18.022399, 1.0, "Hodslavice - START"),
                Checkpoint(6, 49.670746, 17.905837, 1.0, "Kletné, autobusová točna"),
                Checkpoint(9, 49.988308, 17.455544, 1.0, "Bruntál, LIDL"),
                Checkpoint(11, 50.087951, 16.770183, 1.0, "Králíky, bunkry Hůrka"),
                Checkpoint(18, 49.771285, 15.678880, 1.0, "Maleč, zámek Maleč"),
                Checkpoint(20, 49.602929, 15.736910, 1.0, "Žižkova mohyla"),
                Checkpoint(21, 49.530070, 16.005115, 1.0, "Jámy"),
                Checkpoint(26, 49.353846, 16.804812, 1.0, "Senetářov, muzeum"),
                Checkpoint(27, 49.324169, 17.174686, 1.0, "Nezamyslice"),
                Checkpoint(28, 49.269645, 17.338771, 1.0, "Rataje"),
                Checkpoint(29, 49.296991, 17.786922, 1.0, "Kašava"),
            )

        }
        // Flags are keyed by list position, not by Checkpoint id, and both lists use the same
        // keys. For example, Checkpoint5 is id 22 in the long list but id 20 in the short one,
        // which is why changing the trace must reset them.
        val size = Checkpoints.size

        // The long list has 15 entries (keys Checkpoint0 to Checkpoint14) and the short list 11,
        // so resetting while on the short list leaves Checkpoint11 to Checkpoint14 as they were.
        for (i in 0 until size) {
            if (cleanCheckedVar) {
                PreferenceManager.writeToPreference("Checkpoint$i", "0")
            } else {
                // Only the exact string "1" marks a checkpoint as passed; a missing or "0" value
                // leaves it unmarked.
                if (PreferenceManager.getPreferenceValue("Checkpoint$i") == "1")
                    Checkpoints[i].checked = true
            }
        }

        // Saved here as well, so the trace choice persists even if sending is never switched on.
        var verTraceVariant = "0"
        if (is1000)
            verTraceVariant = "1"

        PreferenceManager.writeToPreference("TraceVariant", verTraceVariant)
    }

    override fun onBackPressed() {
        // the switch is set up only in startUi, which may not have run yet
        if (::swSendLocation.isInitialized && swSendLocation.isChecked) {
            Toast.makeText(this, "Minimalizujte aplikaci prostředním tlačítkem. Aplikaci je možné zavřít až po ukončení odesílání polohy.", Toast.LENGTH_LONG).show()
        } else
            finish()
    }

    /**
     * True only when every given permission is granted; an empty argument list gives true.
     */
    private fun hasPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.all {
            ActivityCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
}
