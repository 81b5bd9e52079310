/*
 * Shows an AED report form built from the AED model and submits the answers. onCreate registers
 * the model, fills the three option lists and applies styling. It then attaches a submit listener
 * and calls buildForm last. On submit, the form's key-value map goes to ReportsRepository under
 * the name "AED report", with a loading overlay shown until the callback. Success shows a toast
 * and closes the screen, and failure shows an error dialog.
 */
package si.tellenia.livemining.sportstracker.activityrecognition.aed

import android.os.Bundle
import android.widget.Toast

import com.github.garvero.GarveroForm
import com.github.garvero.FormConfig

import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.repository.ReportsRepository

class AEDReportActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The double-bang throws if BaseActivity has not set the toolbar by the time
        // super.onCreate returns.
        tb_main_view!!.setTitle(R.string.aed_report)

        val garveroForm: GarveroForm = findViewById(R.id.garvero_form)
        // dataModel is used only as the source of the option arrays; the form is given its own AED
        // instance.
        val dataModel = AED()
        garveroForm.setModels(AED())
        // The first argument names the AED property that receives the options.
        garveroForm.fillData("working", dataModel.data_working)
        garveroForm.fillData("access", dataModel.data_access)
        garveroForm.fillData("equipment", dataModel.data_equipment)

        val config = FormConfig()
        config.title = "Nature Form"
        config.buttonBackground = R.color.orange
        config.textColor = R.color.orange
        config.useTitle = false
        config.submitText = "Pošlji podatke"
        garveroForm.setConfig(config)

        val activity = this
        garveroForm.setOnSubmitListener { map -> run {
            activity.showLoadingOverlay()

            val repository = ReportsRepository()
            repository.submitKeyValue(
                "AED report",
                map) {
                activity.hideLoadingOverlay()
                // Comparing with true makes a null success count as a failure.
                if(it.success == true){
                    Toast.makeText(activity,R.string.saved,Toast.LENGTH_SHORT).show()
                    activity.finish()
                } else {
                    activity.buildAlertDialogWithTitle("Error","There was an error saving AED")
                }
            }

        } }

        garveroForm.buildForm()
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_add_aed
    }

    override fun getAnalyticsTag(): String {
        return ""
    }
}
