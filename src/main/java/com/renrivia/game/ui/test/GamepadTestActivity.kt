/*
 * Runs a four-page gamepad test screen: a list of connected gamepads sits beside a ViewPager2 of
 * button, trigger, joystick and vibration test fragments. The device list is rebuilt on resume and
 * on every connect or disconnect callback from GamepadConnectionManager, keeping the earlier
 * selection by device id or falling back to the first gamepad. Key and motion events reaching the
 * activity go to the fragment of the current page, together with the selected gamepad. The page
 * index selectPosition drives the left/right buttons and the instruction text, and the manager is
 * started in onCreate and stopped in onDestroy.
 */
package com.renrivia.game.ui.test

import android.os.Bundle
import android.view.InputDevice
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.ToastUtils
import com.renrivia.game.R
import com.renrivia.game.databinding.ActivityGamepadTestBinding

class GamepadTestActivity : AppCompatActivity(), GamepadConnectionManager.Listener {
    private var manager: GamepadConnectionManager? = null
    private lateinit var binding: ActivityGamepadTestBinding

    /**
     * Index of the current page, 0 to 3, written only by setCurrentTab and read by the navigation
     * buttons and currentPageFragment.
     */
    private var selectPosition = 0

    //当前选中的手柄
    private var gamepad: InputDevice? = null

    fun getCurrentGamepad(): InputDevice? {
        return gamepad
    }

    /**
     * Holds its own selectedDevice apart from the activity's gamepad field; setDeviceList reads it
     * back to keep the selection across list refreshes.
     */
    private val gamepadListAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var callback: ((InputDevice?) -> Unit)? = null
        private val deviceList = mutableListOf<InputDevice?>()
        var selectedDevice: InputDevice? = null
            private set

        fun setData(arr: List<InputDevice?>, device: InputDevice?) {
            deviceList.clear()
            deviceList.addAll(arr)
            selectedDevice = device
            notifyDataSetChanged()
        }

        fun setOnClickItemListener(listener: (InputDevice?) -> Unit) {
            callback = listener
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.vh_gamepad_item, null, false)
            return object : RecyclerView.ViewHolder(itemView) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = deviceList[position]
            val root = holder.itemView.findViewById<View>(R.id.root)
            val tvName = holder.itemView.findViewById<TextView>(R.id.tv_name)

            // Rows are matched by device id rather than object identity, so a newly fetched
            // InputDevice for the same gamepad stays highlighted; a null selectedDevice highlights
            // no row.
            root.isSelected = selectedDevice != null && selectedDevice?.id == item?.id

            // The row's selection is changed and every row is redrawn before the activity is told,
            // and position is the index captured when the row was bound.
            root.setOnClickListener {
                selectedDevice = item
                notifyDataSetChanged()
                callback?.invoke(deviceList[position])
            }
            tvName.text = item?.name ?: ""
        }

        override fun getItemCount(): Int {
            return deviceList.size
        }

    }

    private val statePageAdapter = object : FragmentStateAdapter(this) {

        private val buttonTestFragment by lazy { GamepadButtonTestFragment() }
        private val joystickTestFragment by lazy { GamepadJoystickTestFragment() }
        private val triggerTestFragment by lazy { GamepadTriggerTestFragment() }
        private val vibrationTestFragment by lazy { GamepadVibrationTestFragment() }

        // Caches the fragments this adapter instance has created; currentPageFragment checks it
        // first.
        val map = mutableMapOf<Int, Fragment>()
        override fun createFragment(position: Int): Fragment {
            if (map[position] != null) return map[position]!!
            // The page order (button, trigger, joystick, vibration) must match the label arrays in
            // setCurrentTab and the fallback in currentPageFragment.
            val fragment = when (position) {
                0 -> buttonTestFragment
                1 -> triggerTestFragment
                2 -> joystickTestFragment
                3 -> vibrationTestFragment
                else -> throw IllegalArgumentException()
            }
            map[position] = fragment
            return fragment
        }


        override fun getItemCount(): Int {
            return 4
        }

        // Returning the position gives every page its own view type.
        override fun getItemViewType(position: Int): Int {
            return position
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        binding = ActivityGamepadTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Started before initView so that the first setDeviceList can already query connected
        // gamepads.
        GamepadConnectionManager(this, this).also { manager = it }.start()
        initView()
    }

    private fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        gamepadListAdapter.setOnClickItemListener {
            setCurrentGamepad(it)
            // The vibration fragment is told after the activity's gamepad changes, so it sees the
            // new device.
            getVibrationFragment()?.onInputDeviceChanged()
        }
        binding.recyclerView.adapter = gamepadListAdapter
        binding.btnLeft.setOnClickListener {
            // Swiping is disabled in initViewPage, so these buttons are the only way to change
            // pages; onPageSelected then updates selectPosition.
            if (selectPosition <= 0) return@setOnClickListener
            binding.viewPager.currentItem = selectPosition - 1
        }
        binding.btnRight.setOnClickListener {
            if (selectPosition >= 3) return@setOnClickListener
            binding.viewPager.currentItem = selectPosition + 1
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        setDeviceList()
        initViewPage()
        // Sets the first page's instructions and button labels directly rather than waiting for
        // onPageSelected.
        setCurrentTab(0)
    }

    private fun setDeviceList() {
        //当前手柄设备
        val currDeviceList = manager?.getConnectedGamepads() ?: arrayListOf()
        if (currDeviceList.isEmpty()) {
            binding.viewDot.isActivated = false
            binding.tvStatus.text = "等待手柄连接"
        } else {
            binding.viewDot.isActivated = true
            binding.tvStatus.text = "当前已连接：${currDeviceList.size}设备"
        }
        val lastDevice = gamepadListAdapter.selectedDevice
        // Finds the earlier selection by id. If nothing was selected, lastDevice?.id is null, so
        // only a null entry in the list could match; otherwise the first device is picked below.
        var currentSelected = currDeviceList.lastOrNull { it?.id == lastDevice?.id }
        //如果之前有选中手柄，选中对应的，否则默认选中第一个手柄
        if (currentSelected == null) {
            currentSelected = currDeviceList.firstOrNull()
        }
        // The gamepad is set before the vibration fragment is notified and before the adapter is
        // given the same device as its selection.
        setCurrentGamepad(currentSelected)
        getVibrationFragment()?.onInputDeviceChanged()
        gamepadListAdapter.setData(currDeviceList, currentSelected)
    }

    private fun setCurrentTab(position: Int) {
        selectPosition = position
        // All three arrays are indexed by page; an empty label hides that button. For page 0 the
        // left label is empty, so the left button is invisible and the right one reads as the
        // trigger test.
        val lefts = arrayOf("", getString(R.string.button_test), getString(R.string.trigger_test), getString(R.string.joystick_test))
        val rights = arrayOf(getString(R.string.trigger_test), getString(R.string.joystick_test), getString(R.string.vibration_test), "")
        val instructions = arrayOf(getString(R.string.button_test_instruction), getString(R.string.trigger_test_instruction), getString(R.string.joystick_test_instruction), getString(R.string.vibration_test_instruction))
        binding.tvInstructions.text = instructions[position]
        val lefText = lefts[position]
        val rightText = rights[position]
        binding.btnLeft.isInvisible = lefText.isEmpty()
        binding.btnRight.isInvisible = rightText.isEmpty()
        binding.btnLeft.text = lefText
        binding.btnRight.text = rightText
        // The vibration page rechecks support every time it is shown.
        if (position == 3) {
            getVibrationFragment()?.checkVibrationSupport()
        }
    }

    private fun setCurrentGamepad(device: InputDevice?) {
        gamepad = device
    }

    private fun initViewPage() {
        binding.viewPager.adapter = statePageAdapter
        // A limit of 4 keeps all pages created and attached, so the fragment lookups by type can
        // find them.
        binding.viewPager.offscreenPageLimit = 4
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                setCurrentTab(position)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        setDeviceList()
    }

    override fun onGamepadConnected(device: InputDevice) {
        ToastUtils.showShort("手柄已连接")
        setDeviceList()
    }

    override fun onGamepadDisconnected(deviceId: Int) {
        ToastUtils.showShort("手柄已断开")
        setDeviceList()
    }

    /**
     * When the button page is not showing, the key press is still reported as handled, so the
     * default activity handling does not run.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val fragment = currentPageFragment()
        if (fragment is GamepadButtonTestFragment) {
            return fragment.onKeyDown(keyCode, event, gamepad)
        }
        return true
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        val fragment = currentPageFragment()
        if (fragment is GamepadButtonTestFragment) {
            return fragment.onKeyUp(keyCode, event, gamepad)
        }
        return true
    }

    /**
     * On the vibration page, motion events are consumed without being passed on.
     */
    override fun onGenericMotionEvent(event: MotionEvent): Boolean {
        val fragment = currentPageFragment()
        if (fragment is GamepadButtonTestFragment) {
            return fragment.onGenericMotionEvent(event, gamepad)
        }
        if (fragment is GamepadJoystickTestFragment) {
            return fragment.onGenericMotionEvent(event, gamepad)
        }
        if (fragment is GamepadTriggerTestFragment) {
            return fragment.onGenericMotionEvent(event, gamepad)
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping the manager here ends connection callbacks once the activity is gone.
        manager?.stop()
    }

    private fun currentPageFragment(): Fragment? {
        // Pages restored by the pager after recreation are not in the adapter cache.
        return statePageAdapter.map[selectPosition] ?: when (selectPosition) {
            0 -> supportFragmentManager.fragments.filterIsInstance<GamepadButtonTestFragment>().lastOrNull()
            1 -> supportFragmentManager.fragments.filterIsInstance<GamepadTriggerTestFragment>().lastOrNull()
            2 -> supportFragmentManager.fragments.filterIsInstance<GamepadJoystickTestFragment>().lastOrNull()
            else -> getVibrationFragment()
        }
    }

    /**
     * Searches the fragment manager rather than the adapter cache, so it also finds a fragment
     * restored after recreation; it returns null before the vibration page exists.
     */
    private fun getVibrationFragment(): GamepadVibrationTestFragment? {
        return supportFragmentManager.fragments.filterIsInstance<GamepadVibrationTestFragment>().lastOrNull()
    }

}
