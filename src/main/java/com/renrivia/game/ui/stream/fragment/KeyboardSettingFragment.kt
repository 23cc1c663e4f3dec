/*
 * Shows the keyboard storage screen: it inflates the layout through data binding, shares the
 * activity-scoped StreamViewModel, and stays registered with EventBusManager from onCreate until
 * onDestroy.
 */
package com.renrivia.game.ui.stream.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.renrivia.game.R
import com.renrivia.game.databinding.FragmentKeyboardStorageBinding
import com.renrivia.game.manager.EventBusManager
import com.renrivia.game.net.list.GetCollectKeyboardListApi
import com.renrivia.game.net.list.GetKeyboardListApi
import com.renrivia.game.net.list.GetUserKeyboardListApi
import com.renrivia.game.ui.game.KeyboardAdapter
import com.renrivia.game.ui.stream.viewmodel.StreamViewModel

class KeyboardSettingFragment : Fragment() {

    /**
     * The owner is the activity, so this fragment and others in that activity share one instance,
     * created on first access.
     */
    private val viewModel by viewModels<StreamViewModel>({ requireActivity() })

    var api1: GetKeyboardListApi? = null
    var adapter1: KeyboardAdapter? = null
    var api2: GetUserKeyboardListApi? = null
    var adapter2: KeyboardAdapter? = null
    var api3 : GetCollectKeyboardListApi? = null
    var adapter3 : KeyboardAdapter? = null
    var api4 : GetKeyboardListApi? = null
    var adapter4 : KeyboardAdapter? = null
    private lateinit var d: FragmentKeyboardStorageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here rather than in onViewCreated keeps the fragment on the bus even while
        // its view is destroyed and recreated.
        EventBusManager.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        d = DataBindingUtil.inflate(inflater, R.layout.fragment_keyboard_storage, container, false)
        return d.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onDestroy() {
        super.onDestroy()
        // This mirrors the register call in onCreate, so the bus drops its reference once the
        // fragment is gone.
        EventBusManager.unregister(this)
    }
}
