/*
 * Builds a fixed panel of password rules from string resources, with no parameters other than the
 * outer modifier. A bold heading comes first, then two bulleted rule lines, then a second bold
 * heading and a line of allowed characters. All text uses defaultTextBlack on a dedicated
 * background colour, and each text line except the bullets carries a testTag so tests can find it.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.kodansha.kmanga.R

object PasswordRequirements {
    /**
     * The modifier order matters: the background is applied before padding, so the colour fills
     * the 16dp inset as well as the content.
     */
    @Composable
    fun Content(
        modifier: Modifier,
    ) = Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.passwordRequirementsBg))
            .padding(16.dp),
    ) {
        // Headings use 14sp with FontWeight.Bold, and rule lines use 12sp, so the two levels stay
        // distinct.
        StyledText(
            text = stringResource(id = R.string.common_password_requirements_title),
            modifier = Modifier.testTag("password_requirement_title_label_tag"),
            color = colorResource(id = R.color.defaultTextBlack),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )

        // 8dp separates each heading from the lines under it.
        Spacer(modifier = Modifier.height(8.dp))

        // Each rule row is a bullet, a 4dp gap and the rule text, so wrapped rule text stays to
        // the right of the bullet.
        Row {
            // The bullet has no testTag; only the rule text is tagged.
            StyledText(
                text = stringResource(id = R.string.common_bullet),
                color = colorResource(id = R.color.defaultTextBlack),
                fontSize = 12.sp,
            )

            Spacer(modifier = Modifier.width(4.dp))

            StyledText(
                text = stringResource(id = R.string.common_password_requirement_limit),
                modifier = Modifier.testTag("password_requirement_limit_label_tag"),
                color = colorResource(id = R.color.defaultTextBlack),
                fontSize = 12.sp,
            )
        }

        // 6dp between the two rule rows, slightly tighter than the gap after the heading.
        Spacer(modifier = Modifier.height(6.dp))

        Row {
            StyledText(
                text = stringResource(id = R.string.common_bullet),
                color = colorResource(id = R.color.defaultTextBlack),
                fontSize = 12.sp,
            )

            Spacer(modifier = Modifier.width(4.dp))

            StyledText(
                text = stringResource(id = R.string.common_password_requirement_type),
                modifier = Modifier.testTag("password_requirement_type_label_tag"),
                color = colorResource(id = R.color.defaultTextBlack),
                fontSize = 12.sp,
            )
        }

        // The larger 16dp gap separates the rules section from the allowed-characters section.
        Spacer(modifier = Modifier.height(16.dp))

        // Styled the same as the first heading: 14sp bold.
        StyledText(
            text = stringResource(id = R.string.common_available_password_title),
            modifier = Modifier.testTag("password_requirement_available_title_label_tag"),
            color = colorResource(id = R.color.defaultTextBlack),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )

        Spacer(modifier = Modifier.height(8.dp))

        // The allowed-characters line has no bullet and sits flush with the headings.
        StyledText(
            text = stringResource(id = R.string.common_available_password_character),
            modifier = Modifier.testTag("password_requirement_available_character_label_tag"),
            color = colorResource(id = R.color.defaultTextBlack),
            fontSize = 12.sp,
        )
    }
}
