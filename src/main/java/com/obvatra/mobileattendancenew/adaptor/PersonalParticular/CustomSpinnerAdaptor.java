/*
 * Spinner adapter type of the child form's religion field; the form declares the field but never
 * builds one, so the type has no members.
 */
package com.obvatra.mobileattendancenew.adaptor.PersonalParticular;

public class CustomSpinnerAdaptor {
}
