/*
 * Keeps two lists. skills is the current search result and the adapter's backing list.
 * selectedSkills holds the user's ticks across every search. Each text change runs a new search
 * that replaces skills and then re-applies the ticks by name, because the ListView remembers
 * checks only by position. The apply button sends the set in insertion order.
 */
package prilatia.net.optixapp.connect.directory

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ListView

import androidx.fragment.app.Fragment

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.connect.data.ConnectRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.rx.RxUtils

/**
 * Searches the venue's skills and lets the user tick the ones a member must have. The ticked
 * skills go to the host activity when it implements Listener.
 */
class SkillsFilterFragment : Fragment() {

    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var connectRepository: ConnectRepository

    private var listener: Listener? = null
    private val disposable = CompositeDisposable()
    /**
     * Passed to the ArrayAdapter as its own list, so changing it and calling notifyDataSetChanged
     * is enough to redraw.
     */
    private val skills = arrayListOf<String>()
    /**
     * A linked set keeps ticks in insertion order and ignores a second add of the same name.
     */
    private val selectedSkills = linkedSetOf<String>()
    private lateinit var listView: ListView
    private lateinit var adapter: ArrayAdapter<String>

    interface Listener {
        fun onSkillsSelected(skills: List<String>)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? Listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrilatiaApplication.appComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_directory_skills, container, false)
        listView = v.findViewById(R.id.skillsListView)
        listView.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        adapter = ArrayAdapter(inflater.context, android.R.layout.simple_list_item_multiple_choice, skills)
        listView.adapter = adapter
        listView.setOnItemClickListener { _, _, position, _ ->
            val skill = skills[position]
            // In multiple-choice mode the ListView has already toggled the row when this runs, so
            // isItemChecked gives the new state.
            if (listView.isItemChecked(position)) selectedSkills.add(skill) else selectedSkills.remove(skill)
        }
        v.findViewById<EditText>(R.id.searchEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty query.
                searchSkills(s?.toString().orEmpty())
            }
        })
        v.findViewById<Button>(R.id.applyButton).setOnClickListener {
            listener?.onSkillsSelected(selectedSkills.toList())
        }
        return v
    }

    override fun onResume() {
        super.onResume()
        // Starts with an empty query so the list is filled before the user types.
        searchSkills("")
    }

    override fun onPause() {
        super.onPause()
        RxUtils.clear(disposable)
    }

    /**
     * On failure the handler does nothing, and the previous results and ticks stay on screen.
     */
    private fun searchSkills(search: String) {
        disposable.add(userRepository.searchUserSkills(search, false)
            .subscribe({ found ->
                skills.clear()
                skills.addAll(found.map { it.name })
                adapter.notifyDataSetChanged()
                // Without this pass, checks would stay on old positions. For example, with
                // "Design" ticked at position 2, a search that returns only "Design" puts it at 0,
                // and this checks row 0 and unchecks the others.
                skills.forEachIndexed { index, skill -> listView.setItemChecked(index, skill in selectedSkills) }
            }, { }))
    }
}
