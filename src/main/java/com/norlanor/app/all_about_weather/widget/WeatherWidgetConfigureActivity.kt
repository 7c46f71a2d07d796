/*
 * Lets the user set up one home-screen weather widget by picking an area and a weather info type
 * from a list and an opacity level on a seek bar. onCreate reads the widget id from the launching
 * intent, inflates and wires the views, starts observing the view model and then calls updateItems
 * and load. Confirming stores the config in WidgetDataStore, redraws the widget and returns
 * RESULT_OK with the id. Cancelling returns RESULT_CANCELED with the id.
 */
package com.norlanor.app.all_about_weather.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import app.weather.WeatherWidgetConfigureAdapter
import app.weather.WeatherWidgetConfigureViewModel
import app.weather.WeatherWidgetGenerator
import app.weather.binding.WeatherWidgetConfigureBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import weather.widget.WeatherWidgetConfigInfo
import weather.widget.WidgetDataStore

class WeatherWidgetConfigureActivity : AppCompatActivity() {
    /**
     * Inflated on first access, which is binding.root in onCreate; setupViews and the observers
     * then reuse this same instance.
     */
    private val binding: WeatherWidgetConfigureBinding by lazy {
            WeatherWidgetConfigureBinding.inflate(layoutInflater)
    }

    /**
     * Null only before onCreate runs; afterwards it holds the intent's id or INVALID_APPWIDGET_ID,
     * so the null check in saveWidgetAndFinish does not stop a save once onCreate has run.
     */
    private var widgetId: Int? = null

    /**
     * List taps come back through these two callbacks, which pass the chosen area id or info-type
     * key to the view model.
     */
    private val adapter: WeatherWidgetConfigureAdapter by lazy {
            WeatherWidgetConfigureAdapter(::onAreaSelected, ::onWeatherInfoTypeSelected)
    }

    /**
     * Scoped to this activity's ViewModelStore, so the same view model and its selections survive
     * a configuration change such as rotation.
     */
    private val viewModel: WeatherWidgetConfigureViewModel by ViewModelLazy(
            WeatherWidgetConfigureViewModel::class,
            { viewModelStore },
            { defaultViewModelProviderFactory },
            { defaultViewModelCreationExtras },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.i("WeatherWidgetConfigureActivity", "onCreate")
        super.onCreate(savedInstanceState)

        // A missing intent, missing extras or missing key all yield INVALID_APPWIDGET_ID.
        widgetId = intent?.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            ?: AppWidgetManager.INVALID_APPWIDGET_ID

        setContentView(binding.root)
        setupViews()
        observeViewModel()

        viewModel.updateItems()
        viewModel.load(widgetId)
    }

    private fun setupViews() {
        binding.run {
            recyclerView.adapter = adapter

            okButton.setOnClickListener(::onConfirmClicked)
            cancelButton.setOnClickListener(::onCancelClicked)

            seekBar.setOnSeekBarChangeListener(
                    object : SeekBar.OnSeekBarChangeListener {
                        // fromUser is not checked, so the observer's programmatic seekBar.progress
                        // assignment also reaches selectOpacityLevel, not just user drags; each
                        // step is labelled as 10%, e.g. progress 7 shows "70%".
                        override fun onProgressChanged(
                                seekBar: SeekBar,
                                progress: Int,
                                fromUser: Boolean,
                        ) {
                            binding.seekBarProgress.text = "${progress * 10}%"
                            // saveWidgetAndFinish stores this progress as the opacity level.
                            viewModel.selectOpacityLevel(progress)
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar) {
                            // Do nothing
                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar) {
                            // Do nothing
                        }
                    },
            )
        }
    }

    private fun onConfirmClicked(view: View) {
        saveWidgetAndFinish()
    }

    private fun onCancelClicked(view: View) {
        // The widget id is returned even on cancel so the host can tell which widget's setup was
        // abandoned.
        val resultValue = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        setResult(RESULT_CANCELED, resultValue)
        finish()
    }

    private fun observeViewModel() {
        viewModel.items.observe(this) { items ->
            Log.i("WeatherWidgetConfigureActivity", "observeItems: ${items.size}")
            adapter.replaceItems(items)

            // The seek bar moves only when the view model's level differs from its current
            // position, e.g. a stored level 4 with the bar at 10 sets it to 4.
            viewModel.selectedOpacityLevel?.let { opacityLevel ->
                val progress = binding.seekBar.progress
                if (opacityLevel != progress) {
                    binding.seekBar.progress = opacityLevel
                }
            }
        }

        viewModel.saveEnabled.observe(this) { saveEnabled ->
            binding.okButton.run { isEnabled = saveEnabled }
        }
    }

    private fun onAreaSelected(id: Long) {
        viewModel.selectAreaCode(id)
    }

    private fun onWeatherInfoTypeSelected(type: String) {
        viewModel.selectInfoType(key = type)
    }

    /**
     * Runs on viewModelScope with Dispatchers.IO so the store write and the redraw stay off the
     * main thread. If any selection or the widget id is missing, the coroutine returns silently
     * and leaves the screen open with no result set.
     */
    private fun saveWidgetAndFinish() {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val areaCode = viewModel.selectedAreaCode ?: return@launch
            val infoType = viewModel.selectedInfoType ?: return@launch
            val areaShortName = viewModel.selectedAreaShortName ?: return@launch
            val infoTypeName = viewModel.selectedInfoTypeName ?: return@launch
            // The opacity level falls back to 10, shown as "100%", when the view model holds no value.
            val opacityLevel = viewModel.selectedOpacityLevel ?: 10
            val widgetId = widgetId ?: return@launch

            val configInfo =
                    WeatherWidgetConfigInfo(
                            widgetId = widgetId,
                            selectedOpacityLevel = opacityLevel,
                            areaCode = areaCode,
                            weatherInfoType = infoType,
                            areaName = areaShortName,
                            weatherInfoTypeName = infoTypeName,
                    )

            // The config is stored before drawing, so a later onUpdate in the provider reads the
            // same values for this widget.
            WidgetDataStore.create(this@WeatherWidgetConfigureActivity)
                    .upsertWeatherWidgetConfigInfo(configInfo)

            val views = WeatherWidgetGenerator.buildRemoteViews(this@WeatherWidgetConfigureActivity, configInfo)

            AppWidgetManager.getInstance(this@WeatherWidgetConfigureActivity).updateAppWidget(widgetId, views)

            // setResult and finish must run on the main thread; RESULT_OK with the id tells the
            // host the widget is configured.
            withContext(Dispatchers.Main) {
                val resultValue = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                setResult(RESULT_OK, resultValue)
                finish()
            }
        }
    }
}
