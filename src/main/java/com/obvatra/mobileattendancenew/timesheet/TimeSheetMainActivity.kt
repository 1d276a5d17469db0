/*
 * Hosts the time-sheet screens, swapping a create-task fragment and a task-summary fragment in the
 * framelayoutContent container from a bottom navigation bar. onCreate applies the stored app
 * language, picks one of two layouts from an upgraded-dashboard flag, loads the create-task screen
 * and wires up the bottom bar and toolbar. Taps go through handleBottomItemSelected to
 * displaySelectedScreen, which loads a fragment only when the tapped id differs from lastItemId. A
 * back-stack listener and onResume keep the toolbar title and checked tab matched to the shown
 * fragment, and every lifecycle hook reapplies the saved language.
 */
package com.obvatra.mobileattendancenew.timesheet

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obvatra.customviews.utils.SharedPreferences
import com.obvatra.mobileattendancenew.R
import com.obvatra.mobileattendancenew.timesheet.fragment.CreateTaskFragment
import com.obvatra.mobileattendancenew.timesheet.fragment.TimeSheetTaskSummaryFragment
import java.util.Locale
import unnamed.NavigationMenuHelper

class TimeSheetMainActivity : AppCompatActivity() {
    var menuToChoose = 0
    var fragment: Fragment? = null
    /**
     * Read once in onCreate from the is_upgraded_mobile_user preference; it chooses both the
     * layout and the status bar colour.
     */
    var upgradedDashboard = false
    var toolbar: Toolbar? = null
    var bottomNavigationView: BottomNavigationView? = null
    var frameLayout: FrameLayout? = null
    var progressBar: ProgressBar? = null
    var appBarLayout: AppBarLayout? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val currentLanguageCode = SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_current_language))
        // The !! throws if no language has been stored.
        changeAppLanguages(currentLanguageCode!!)
        upgradedDashboard = SharedPreferences.getBoolean(this, getString(R.string.sp_app), "is_upgraded_mobile_user", false)
        // The language is applied before setContentView so that strings inflated from the layout
        // resolve in that locale.
        setContentView(if (upgradedDashboard) R.layout.upgrade_time_sheet_main_activity else R.layout.activity_time_sheet)
        window.statusBarColor =
            resources.getColor(if (upgradedDashboard) R.color.light_navy_blue else R.color.dark_slate_blue)
        val fm = supportFragmentManager
        // Every back-stack change resyncs the title and checked tab with the fragment now shown.
        fm.addOnBackStackChangedListener { updateMenuSelectedItem() }
        // Runs before the views below are looked up, so toolbar, frameLayout and progressBar are
        // still null and their null-safe calls are skipped; lastItemId is 0 here, so the
        // create-task fragment is loaded.
        displaySelectedScreen(R.id.create_task)
        toolbar = findViewById(R.id.tool_bar)
        bottomNavigationView = findViewById(R.id.bottomNavigationView)
        frameLayout = findViewById(R.id.framelayoutContentmeetingCalendar)
        progressBar = findViewById(R.id.meeting_progress_bar)
        appBarLayout = findViewById(R.id.app_bar_layout)
        bottomNavigationView!!.setOnItemSelectedListener { item: MenuItem ->
            handleBottomItemSelected(
                this,
                item
            )
        }
        bottomNavigationView!!.inflateMenu(R.menu.time_sheet_bottom_menu)
        lastItemId = R.id.create_task
        initToolbar()
    }

    @Suppress("deprecation")
    private fun changeAppLanguages(currentCode: String?) {
        try {
            // Unsupported or missing language codes fall back to English
            val langCode = if (currentCode == null || currentCode.length == 0 ||
                !currentCode.equals("zh-rTW", ignoreCase = true) && !currentCode.equals("zh-rCN", ignoreCase = true) &&
                !currentCode.equals("zh", ignoreCase = true) && !currentCode.equals("th-rTH", ignoreCase = true) &&
                !currentCode.equals("ms", ignoreCase = true)
            ) {
                "en"
            } else {
                currentCode
            }
            val locale = when (langCode) {
                "zh-rTW" -> {
                    Locale.TAIWAN
                }

                "zh-rCN", "zh" -> {
                    Locale.CHINA
                }

                "th-rTH" -> {
                    Locale("th")
                }

                "ms" -> {
                    Locale("ms", "MY")
                }

                else -> {
                    Locale(langCode)
                }
            }
            // Stores the normalised code, so an unsupported stored value is replaced by "en" for
            // later reads.
            SharedPreferences.set(this, getString(R.string.sp_app), getString(R.string.sp_current_language), langCode)
            Locale.setDefault(locale)
            val config = Configuration()
            config.setLocale(locale)
            resources.updateConfiguration(config, resources.displayMetrics)
        } catch (e: Exception) {
            // Any exception is printed and swallowed, so a failure here never stops the calling
            // lifecycle method.
            e.printStackTrace()
        }
    }

    /**
     * Switches to the screen for a bottom-bar id: create_task hides the overlay and progress bar,
     * summary shows them and then schedules hideLoading, and any other id loads nothing. The
     * options menu is invalidated in every case.
     */
    private fun displaySelectedScreen(itemId: Int) {
        fragment = null
        menuToChoose = 0
        when (itemId) {
            R.id.create_task -> {
                toolbar?.title = getString(R.string.create_task)
                frameLayout?.visibility = View.GONE
                progressBar?.visibility = View.GONE
                fragment = CreateTaskFragment()
            }

            R.id.summary -> {
                toolbar?.title = getString(R.string.task_summary)
                // These assertions throw if summary is chosen before onCreate has found the views.
                frameLayout!!.visibility = View.VISIBLE
                progressBar!!.visibility = View.VISIBLE
                fragment = TimeSheetTaskSummaryFragment()
                hideLoading()
            }
        }
        // Reselecting the current tab leaves the shown fragment in place; only a different id
        // reaches loadFragment.
        if (fragment != null && lastItemId != itemId) {
            lastItemId = itemId
            loadFragment(fragment)
        }
        invalidateOptionsMenu()
    }

    private fun initToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Because displaySelectedScreen ran while toolbar was still null, this literal is the
        // first title shown.
        toolbar!!.title = "Create Task"
        toolbar!!.setNavigationIcon(R.drawable.ic_toolbar_backarrow)
        toolbar!!.setTitleTextColor(Color.WHITE)
        toolbar!!.setNavigationOnClickListener { v: View? ->
            onToolbarNavigationClick(
                this,
                v
            )
        }
    }

    /**
     * Replaces the container content without adding to the back stack; commitAllowingStateLoss
     * lets it run even after state has been saved, though the change can then be lost if the
     * activity is restored.
     */
    private fun loadFragment(fragment: Fragment?) {
        fragment?.let {
            val fragmentManager = supportFragmentManager
            fragmentManager.beginTransaction().replace(R.id.framelayoutContent, it)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Reads the fragment in framelayoutContent and sets the title and checked tab to match; any
     * other fragment type, or none, leaves both unchanged, and nothing happens while toolbar is
     * null.
     */
    private fun updateMenuSelectedItem() {
        val fragment = supportFragmentManager.findFragmentById(R.id.framelayoutContent)
        toolbar?.let {
            if (fragment is CreateTaskFragment) {
                it.title = getString(R.string.create_task)
                NavigationMenuHelper.setItemChecked(
                    findViewById<View>(R.id.bottomNavigationView) as BottomNavigationView,
                    R.id.create_task,
                    true
                )
            } else if (fragment is TimeSheetTaskSummaryFragment) {
                it.title = getString(R.string.task_summary)
                NavigationMenuHelper.setItemChecked(
                    findViewById<View>(R.id.bottomNavigationView) as BottomNavigationView,
                    R.id.summary,
                    true
                )
            }
        }
    }

    private var callingVoice = ""
    /**
     * Bottom-bar id of the last loaded screen; 0 means none, which lets the first
     * displaySelectedScreen call load.
     */
    private var lastItemId = 0
    /**
     * Returns to create-task: checks that tab and always replaces the container with a new
     * CreateTaskFragment using commit, which, unlike loadFragment, throws if called after state is
     * saved. lastItemId is not changed here.
     */
    fun changeToMyBookingFragment() {
        toolbar!!.title = "Create Task"
        bottomNavigationView!!.setSelectedItemId(R.id.create_task)
        val bottomNavigationView =
            findViewById<View>(R.id.bottomNavigationView) as BottomNavigationView
        val menuItem = bottomNavigationView.menu.findItem(R.id.create_task)
        menuItem.setChecked(true)
        supportFragmentManager.beginTransaction()
            .replace(R.id.framelayoutContent, CreateTaskFragment()).commit()
    }

    fun hideLoading() {
        // Handler() binds to the calling thread's looper, so this must run on a looper thread;
        // after 50 ms the overlay and progress bar are hidden.
        val handler = Handler()
        handler.postDelayed({
            frameLayout!!.visibility = View.GONE
            progressBar!!.visibility = View.GONE
        }, 50)
    }

    /**
     * Each of these lifecycle hooks rereads and reapplies the stored language, throwing if it is
     * null.
     */
    override fun onDestroy() {
        super.onDestroy()
        val currentLanguageCode = SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_current_language))
        changeAppLanguages(currentLanguageCode!!)
    }

    override fun onPause() {
        super.onPause()
        val currentLanguageCode = SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_current_language))
        changeAppLanguages(currentLanguageCode!!)
    }

    override fun onResume() {
        super.onResume()
        val currentLanguageCode = SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_current_language))
        changeAppLanguages(currentLanguageCode!!)
        // Resyncs the title and tab in case the shown fragment changed while paused.
        updateMenuSelectedItem()
    }

    override fun onStop() {
        super.onStop()
        val currentLanguageCode = SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_current_language))
        changeAppLanguages(currentLanguageCode!!)
    }

    companion object {
        @JvmStatic
        private fun handleBottomItemSelected(activity: TimeSheetMainActivity, item: MenuItem?): Boolean {
            // item must not be null; returning true lets the bottom bar mark the tapped item as
            // selected.
            val itemId = item!!.itemId
            activity.displaySelectedScreen(itemId)
            return true
        }

        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        private fun onToolbarNavigationClick(activity: TimeSheetMainActivity, view: View?) {
            activity.onBackPressed()
        }
    }
}
