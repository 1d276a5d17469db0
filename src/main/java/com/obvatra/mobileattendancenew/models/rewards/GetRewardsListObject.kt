/*
 * One reward of RewardsListResponse; nothing reads its fields yet.
 */
package com.obvatra.mobileattendancenew.models.rewards

class GetRewardsListObject
