/*
 * One item of an eSchedule grab list; nothing reads its fields yet.
 */
package com.obvatra.mobileattendancenew.models.eSchedule

class AllScheduleDataGrabListItem
