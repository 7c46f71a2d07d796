/*
 * Builds the selection list for a weather widget's configuration screen from the areas and info
 * types stored as JSON in the HomeWidgetPlugin preferences. load restores a widget's saved choices
 * from WidgetDataStore, but only before anything has been selected. selectAreaCode and
 * selectInfoType change a choice and call updateItems, which rebuilds the list on a
 * single-threaded dispatcher and posts it to items. While building, the loaders also fill in the
 * short name and display name of the current selections, and saveEnabled becomes true only once
 * both an area code and an info type are set.
 */
package app.weather

import android.app.Application
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import weather.widget.WidgetDataStore

class WeatherWidgetConfigureViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Fetched again on every call, so each rebuild reads the current "areas" and
     * "weatherInfoTypes" values.
     */
    private fun prefs(): SharedPreferences {
        val ctx = getApplication<Application>()
        return es.antonborri.home_widget.HomeWidgetPlugin.getData(ctx.applicationContext)
    }

    /**
     * Returns one AreaItem per stored entry, in stored order, marking the entry whose code equals
     * selectedAreaCode and copying its short name into selectedAreaShortName. If no entry matches,
     * selectedAreaShortName keeps its previous value. A missing "areas" key gives an empty list.
     */
    private fun loadAreas(): List<WeatherItem.AreaItem> {
        Log.i("WeatherWidgetConfigureViewModel", "getAreas")
        val areasJson = prefs().getString("areas", null)
        areasJson?.let {
            Log.i("WeatherWidgetConfigureViewModel", "getAreas: $areasJson")
            // The TypeToken subclass keeps the generic List<AreaData> type at runtime, so Gson
            // builds AreaData elements.
            val type = AreaListType().type
            val items = Gson().fromJson<List<AreaData>>(areasJson, type)
            // A null parse result falls through to the empty list below.
            items?.let { areaDataList: List<AreaData> ->
                return areaDataList.map { area: AreaData ->
                    if (area.areaCode == selectedAreaCode) selectedAreaShortName = area.shortName
                    WeatherItem.AreaItem(
                        areaCode = area.areaCode,
                        shortName = area.shortName,
                        name = area.areaName,
                        selected = area.areaCode == selectedAreaCode
                    )
                }
            }
        }
        return listOf()
    }

    /**
     * Works like loadAreas for "weatherInfoTypes". It matches each entry's key against
     * selectedInfoType and copies the matching displayName into selectedInfoTypeName.
     */
    private fun loadInfoTypes(): List<WeatherItem.WeatherInfoTypeItem> {
        Log.i("WeatherWidgetConfigureViewModel", "getWeatherInfoTypes")
        val infoTypesJson = prefs().getString("weatherInfoTypes", null)
        infoTypesJson?.let {
            Log.i("WeatherWidgetConfigureViewModel", "getWeatherInfoTypes: $infoTypesJson")
            val type = InfoTypeListType().type
            val items = Gson().fromJson<List<WeatherInfoType>>(infoTypesJson, type)
            items?.let { it: List<WeatherInfoType> ->
                return it.map { info: WeatherInfoType ->
                    if (info.key == selectedInfoType) selectedInfoTypeName = info.displayName
                    WeatherItem.WeatherInfoTypeItem(
                        key = info.key,
                        name = info.displayName,
                        selected = info.key == selectedInfoType
                    )
                }
            }
        }
        return listOf()
    }

    private data class AreaData(@SerializedName("areaCode") val areaCode: Long, @SerializedName("areaName") val areaName: String, @SerializedName("shortName") val shortName: String)
    private data class WeatherInfoType(@SerializedName("key") val key: String, @SerializedName("displayName") val displayName: String)

    private class AreaListType : TypeToken<List<AreaData>>()
    private class InfoTypeListType : TypeToken<List<WeatherInfoType>>()

    private val _saveEnabled = MutableLiveData(false)
    /**
     * Set only by the select methods or by load. The loaders read it back when marking the
     * selected item.
     */
    var selectedAreaCode: Long? = null
        private set
    var selectedInfoType: String? = null
        private set
    var selectedAreaShortName: String? = null
        private set
    var selectedInfoTypeName: String? = null
        private set
    var selectedOpacityLevel: Int? = null
        private set
    private val _items = MutableLiveData(listOf<WeatherItem>())
    val items: LiveData<List<WeatherItem>> = _items
    val saveEnabled: LiveData<Boolean> = _saveEnabled

    /**
     * Passing the current key again returns early, so no rebuild is launched.
     */
    fun selectInfoType(key: String) {
        if (selectedInfoType == key) return
        selectedInfoType = key
        updateItems()
    }

    fun selectAreaCode(areaCode: Long) {
        if (selectedAreaCode == areaCode) return
        selectedAreaCode = areaCode
        updateItems()
    }

    // Stores the value without rebuilding the item list
    fun selectOpacityLevel(value: Int) {
        if (selectedOpacityLevel == value) return
        selectedOpacityLevel = value
    }

    // One list build at a time, in call order, so a list built before a selection changed is never
    // posted after the list built for it.
    @OptIn(ExperimentalCoroutinesApi::class)
    private val itemsDispatcher = Dispatchers.Default.limitedParallelism(1)

    /**
     * The lock is held only while the coroutine is launched; the build itself runs on
     * itemsDispatcher. The list is built as: area title, then the area items (or one description
     * item if there are none), then the info type title, then the info items (or the description
     * item). For example, two areas and no info types give five entries: title, two areas, title,
     * description.
     */
    @Synchronized
    fun updateItems() = viewModelScope.launch(itemsDispatcher) {
        val localItems: MutableList<WeatherItem> = mutableListOf()
        localItems.add(WeatherItem.GroupTitleItem("지역"))
        val areaItems = loadAreas()
        localItems.addAll(
            if (areaItems.isEmpty()) listOf(
                WeatherItem.DescriptionItem("아이템 없음")
            ) else areaItems
        )
        localItems.add(WeatherItem.GroupTitleItem("날씨 정보"))
        val infoTypeItems = loadInfoTypes()
        localItems.addAll(
            if (infoTypeItems.isEmpty()) listOf(
                WeatherItem.DescriptionItem("아이템 없음")
            ) else infoTypeItems
        )
        // postValue is used because this runs off the main thread. saveEnabled depends only on
        // whether both selections are non-null, not on whether they matched a stored entry.
        _items.postValue(localItems)
        _saveEnabled.postValue(selectedAreaCode != null && selectedInfoType != null)
    }

    /**
     * A null widgetId does nothing. Otherwise the restore runs asynchronously, so the caller
     * returns before the selections are set.
     */
    fun load(
        widgetId: Int?
    ) {
        // Only restores the stored configuration when nothing has been selected yet
        if (selectedInfoType != null || selectedAreaCode != null || selectedOpacityLevel != null) return
        widgetId?.let { wid ->
            viewModelScope.launch(Dispatchers.Default) {
                val widgetDataStore = WidgetDataStore.create(
                    getApplication<Application>().applicationContext
                )
                val widgetData = widgetDataStore.getWeatherWidgetConfigInfo(wid)
                // first() takes only the current stored value, so later changes in the store are
                // not applied here. A null value leaves the selections untouched.
                val widgetConfigInfo = widgetData.first()
                widgetConfigInfo?.let {
                    // The restored values are assigned on the Default dispatcher. updateItems then
                    // rebuilds the list so the restored area and info type appear selected and
                    // their names are filled in.
                    selectedOpacityLevel = it.selectedOpacityLevel
                    selectedAreaCode = it.areaCode
                    selectedInfoType = it.weatherInfoType
                    updateItems()
                }
            }

        }
    }
}
