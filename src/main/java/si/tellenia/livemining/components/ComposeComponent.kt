/*
 * Shared Jetpack Compose building blocks: a read-only dropdown, an outlined text field, two
 * buttons, a text style, a labelled checkbox and an icon-with-text status row, most of them using
 * the orange color resource. Apart from the dropdown, these components keep no state. Callers pass
 * values in and get changes back through callbacks, so they must store those values themselves and
 * pass them back in. DropDownMenu keeps its own selection and open flag. TextItem is the common
 * text renderer that CheckBoxWithText and StatusRow build on, and a preview at the end renders the
 * dropdown inside the AppCompat theme.
 */
package si.tellenia.livemining.components

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.google.accompanist.appcompattheme.AppCompatTheme
import java.util.Locale
import si.tellenia.livemining.R

/**
 * Reports each pick as its position and text through onItemSelected. The shown value comes from
 * the local selectedItem, so a caller cannot set which item is displayed except by passing a new
 * items list.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DropDownMenu(
    defaultText: String,
    items: List<String>,
    onItemSelected: (index: Int, str: String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Starts empty when items is empty. The field starts on the first item, while
    // defaultText is only its label. The selection is keyed on items, so it resets to the first item
    // when a new list arrives.
    var selectedItem by remember(items) { mutableStateOf(items.firstOrNull() ?: "") }
    // Not keyed on items, so an open menu stays open when the list changes.
    var expanded by remember { mutableStateOf(false) }

    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = !expanded },
        modifier = modifier
    ) {
        // The empty onValueChange is harmless because the field is readOnly. Its text changes only
        // when a menu item is clicked.
        TextField(
            value = selectedItem,
            onValueChange = { },
            modifier = Modifier.fillMaxWidth(),
            readOnly = true,
            label = { Text(defaultText) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            shape = RoundedCornerShape(12.dp),

            colors = ExposedDropdownMenuDefaults.textFieldColors(
                focusedLabelColor = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
                unfocusedIndicatorColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                focusedTrailingIconColor = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
            )
        )

        // Tapping outside or pressing back only closes the menu and keeps the current selection.
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // The index is the position in items. In the preview list, picking "dsds" sets the
            // field to "dsds", calls onItemSelected(2, "dsds") and then closes the menu.
            items.forEachIndexed { index, s ->
                DropdownMenuItem(onClick = {
                    selectedItem = s
                    onItemSelected(index, s)
                    expanded = false
                }) {
                    Text(text = s)
                }
            }
        }
    }
}

/**
 * The caller must pass the new text back in as value, or typed characters do not appear. A null
 * hint leaves out the label slot entirely rather than showing an empty label.
 */
@Composable
fun OutLineTextField(
    value: String,
    onValueChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    hint: String? = null
) {
    val shape = RoundedCornerShape(12.dp)
    OutlinedTextField(
        value = value,
        onValueChange = onValueChanged,
        shape = shape,
        modifier = modifier,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            cursorColor = colorResource(R.color.orange),
            unfocusedBorderColor = colorResource(R.color.orange),
            focusedLabelColor = colorResource(R.color.orange),
            focusedBorderColor = colorResource(R.color.orange),
            unfocusedLabelColor = colorResource(R.color.orange)
        ),
        label = if (hint != null) {{ Text(hint) }} else null,
    )
}

/**
 * Takes a string resource id instead of text. fillMaxWidth is chained after the caller's modifier,
 * so the button fills the width it is given.
 */
@Composable
fun iHELPButton(@StringRes text: Int, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Button(
        onClick = { onClick() },
        modifier = modifier.fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(R.color.orange),
        )
    ) {
        Text(
            text = stringResource(text),
            color = Color.White
        )
    }
}

/**
 * Dp.Hairline draws a one-pixel border at any screen density.
 */
@Composable
fun iHelpButtonSmall(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    val shape = RoundedCornerShape(4.dp)
    val border = BorderStroke(Dp.Hairline, colorResource(R.color.orange))

    TextButton(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        border = border
    ) {
        Text(
            text = text,
            color = colorResource(R.color.orange)
        )
    }
}

/**
 * The default color is read from resources during composition. This is why the parameter default
 * has to be inside a composable.
 */
@Composable
fun TextItem(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 14.sp,
    color: Color = colorResource(R.color.text_grey),
    fontWeight: FontWeight = FontWeight.Normal
) =
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        textAlign = TextAlign.Start
    )


/**
 * The whole row is clickable with the checkbox role, so tapping the text toggles it too by passing
 * the negation of isChecked. Nothing changes visually until the caller stores the new value and
 * passes it back.
 */
@Composable
fun CheckBoxWithText(
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    text: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .clickable(
                role = Role.Checkbox,
                onClick = { onCheckedChange(!isChecked) }
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The box forwards its own toggle straight to the same callback as the row.
        Checkbox(
            checked = isChecked,
            onCheckedChange = onCheckedChange,
            colors = CheckboxDefaults.colors(checkedColor = colorResource(R.color.orange))
        )
        TextItem(text)
    }
}

@Composable
fun StatusRow(iconUrl: String, description: String) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Coil loads the icon from iconUrl asynchronously, so the slot stays empty until the image
        // arrives.
        AsyncImage(
            model = iconUrl,
            contentDescription = null, // Poskrbi za ustrezno alternativno besedilo (accessibility)
            modifier = Modifier.size(16.dp) // Nastavi ustrezno velikost slike
        )
        Spacer(Modifier.width(4.dp))

        // Kotlin's lowercase() without arguments uses the invariant root locale, while the
        // titlecase below uses the device default locale.
        val lowerCaseDesc = description.lowercase()
        // Only the first character is raised, so "NORMAL OPERATION" becomes "Normal operation". An
        // empty description stays empty, and a leading digit stays unchanged.
        val capitalFirstDesc =  lowerCaseDesc.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        TextItem(capitalFirstDesc)
    }
}


@Preview
@Composable
fun DropDownMenuPreview() {
    // AppCompatTheme maps the app's AppCompat theme onto MaterialTheme. This lets the
    // MaterialTheme.colors used in the dropdown resolve in the preview.
    AppCompatTheme {
        // The field starts on "fdfdf" with "Test Item" as its label. The empty callback ignores
        // picks.
        DropDownMenu(defaultText = "Test Item", items = listOf("fdfdf", "fdfsdfs", "dsds"), onItemSelected = { _, _ -> })
    }
}
