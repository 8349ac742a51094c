package app.home.mission

import com.google.gson.annotations.SerializedName

/** The answer of playground/task/list: today's missions. */
class MissionListResponse(@SerializedName("task_list") val missions: ArrayList<MissionItem>?)
