/*
 * Turns one JSON drawing action into a domain DrawEntity. getDrawActions builds a Gson whose
 * adapter for DrawModel reads the numeric field "a" and passes the element back to Gson as
 * CreateShapeModel, ClearAllModel or AddImageModel. The resulting model is then mapped with
 * toEntity. Blank input, unknown action types and anything that is not a shape or image all end as
 * a ClearAllEntity.
 */
package com.cysalor.connect.modules.whiteboard.data.source.remote

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.cysalor.connect.modules.whiteboard.data.model.AddImageModel
import com.cysalor.connect.modules.whiteboard.data.model.ClearAllModel
import com.cysalor.connect.modules.whiteboard.data.model.CreateShapeModel
import com.cysalor.connect.modules.whiteboard.data.model.DrawModel
import com.cysalor.connect.modules.whiteboard.data.model.mapper.toEntity
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.ClearAllEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.DrawEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.DrawActionType
import com.cysalor.connect.modules.whiteboard.domain.entity.params.DrawingSize
import java.lang.reflect.Type
import javax.inject.Inject

@WhiteboardScope
class DrawingDS @Inject constructor() {

    fun getDrawActions(action: String, drawingSize: DrawingSize): DrawEntity {
        return if (action.isNotBlank()) {
            // The adapter is registered for DrawModel exactly, which makes fromJson below go
            // through actionsJsonDeserializer; the Gson is rebuilt on every call.
            val gson: Gson =
                GsonBuilder().registerTypeAdapter(DrawModel::class.java, actionsJsonDeserializer)
                    .create()
            val drawModel = gson.fromJson(action, DrawModel::class.java)
            // An unrecognised "a" value yields a null model, which falls into else, so it clears
            // the board just as a real ClearAllModel does.
            when (drawModel) {
                is CreateShapeModel -> {
                    drawModel.toEntity()
                }

                is AddImageModel -> {
                    drawModel.toEntity(drawingSize)
                }

                else -> {
                    ClearAllEntity(DrawActionType.CLEAR_ALL)
                }
            }
        } else {
            ClearAllEntity(DrawActionType.CLEAR_ALL)
        }
    }

    // Picks the DrawModel subtype from the action type field "a"
    private val actionsJsonDeserializer =
        JsonDeserializer<DrawModel?> { json: JsonElement?, _: Type?, context: JsonDeserializationContext ->
            if (json == null) {
                return@JsonDeserializer null
            }
            readActionInPeriod(json, context)
        }

    private fun readActionInPeriod(
        jsonElement: JsonElement,
        context: JsonDeserializationContext
    ): DrawModel? {
        // Non-object JSON or a missing "a" throws here instead of returning null.
        val actionType = jsonElement.asJsonObject.get("a").asInt

        // The adapter is bound to DrawModel only, so deserializing a concrete subclass through
        // context uses Gson's default reflection and does not loop back into this method.
        return when (actionType) {
            DrawActionType.CREATE_SHAPE.type -> context.deserialize(
                jsonElement,
                CreateShapeModel::class.java
            )

            DrawActionType.CLEAR_ALL.type -> context.deserialize(
                jsonElement,
                ClearAllModel::class.java
            )

            DrawActionType.ADD_IMAGE.type -> {
                context.deserialize(
                    jsonElement,
                    AddImageModel::class.java
                )
            }

            else -> null
        }
    }

}
