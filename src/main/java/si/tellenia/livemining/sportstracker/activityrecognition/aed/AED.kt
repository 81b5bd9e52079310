/*
 * Describes the fields of an AED report form, each private property carrying a Form annotation
 * with its label, position and type, plus a date format for the three date fields. The three
 * public arrays hold the option lists for the list-typed fields. AEDReportActivity passes these
 * arrays to the form by property name, so renaming a property means changing the matching key
 * there as well.
 */
package si.tellenia.livemining.sportstracker.activityrecognition.aed

import com.github.garvero.annotation.Form

class AED{
    @Form(label = "Ali deluje defibrilator?", position = 0, type = 194)
    private var working: List<String>? = null

    @Form(label = "Dostopnost defibrilatorja", position = 1, type = 185)
    private var access: List<String>? = null

    @Form(label = "Opremljenost", position = 2, type = 185)
    private var equipment: List<String>? = null

    @Form(format="dd-MMM-yyyy",label = "Kdaj potečejo elektrode?", position = 3, type = 187)
    private var date_electrodes: String? = null

    @Form(format="dd-MMM-yyyy",label = "Kdaj potečejo baterija?", position = 4, type = 187)
    private var date_battery: String? = null

    @Form(format="dd-MMM-yyyy",label = "Kdaj je bil opravljen servis?", position = 5, type = 187)
    private var date_servis: String? = null

    @Form(label = "Podatki o lokaciji", position = 6, type = 181)
    private var location: String? = null

    @Form(label = "Naslov in hišna številka", position = 7, type = 181)
    private var address: String? = null

    @Form(label = "Poštna številka in mesto", position = 7, type = 181)
    private var postal_city: String? = null

    /**
     * The option lists for working, access and equipment. They are handed to the form with
     * fillData under those property names, not read through the annotations.
     */
    var data_working = arrayOf("Deluje","Ne deluje","Ne vem")
    var data_access = arrayOf("Zunaj","Znotraj","24 ur","V delovnem času","Ne vem","Je javno dostopen","Ni javno dostopen")
    var data_equipment = arrayOf("Otroška elektroda", "3D usmerjevalna tabla", "Usmerjevalna nalepka", "Zunanja omarica", "Notranja omarica", "Ima škarje, britvico, dihalno masko")
}
