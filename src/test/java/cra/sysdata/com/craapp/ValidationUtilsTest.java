/*
 * Pins the field rules by example: each test pairs an accepted input with rejected inputs that
 * each differ from it in one respect.
 */
package cra.sysdata.com.craapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The field rules that registration and the workflow forms check before any call. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ValidationUtilsTest {

    @Test
    public void emailIsLowerCaseWithShortFinalLabel() {
        assertTrue(ValidationUtils.isValidEmail("mario.rossi@esempio.it"));
        // Differs from the accepted address only in its capitals, so upper case alone causes the
        // rejection.
        assertFalse(ValidationUtils.isValidEmail("Mario.Rossi@esempio.it"));
        // A six-letter final label is refused, where the two-letter label above passes.
        assertFalse(ValidationUtils.isValidEmail("mario@esempio.italia"));
    }

    @Test
    public void passwordNeedsEveryClassAndLength() {
        assertTrue(ValidationUtils.isValidPassword("Segreta_2024"));
        // The same password without a capital letter fails.
        assertFalse(ValidationUtils.isValidPassword("segreta_2024"));
        // Keeps every character class but has only seven characters, so length alone rejects it.
        assertFalse(ValidationUtils.isValidPassword("Segr_24"));
        assertFalse(ValidationUtils.isValidPassword(""));
    }

    @Test
    public void fiscalCodeTakesPersonalOrCompanyForms() {
        assertTrue(ValidationUtils.isValidFiscalCode("RSSMRA80A01H501U"));
        // Eleven digits is the company form; the sixteen-character code above is the personal
        // form.
        assertTrue(ValidationUtils.isValidFiscalCode("01234567890"));
        // One character short of the personal form is rejected. Null gives false rather than an
        // exception.
        assertFalse(ValidationUtils.isValidFiscalCode("RSSMRA80A01H501"));
        assertFalse(ValidationUtils.isValidFiscalCode(null));
    }
}
