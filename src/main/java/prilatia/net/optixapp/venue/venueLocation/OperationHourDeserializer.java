/*
 * Gson deserializer that builds a VenueLocation in two passes. The first pass reads the @Expose
 * fields with a snake_case Gson. The second turns the "hours" array into a map from day id to
 * OperationHour, with open and close times held as minutes since midnight. An empty hours array is
 * rejected with a JsonParseException. Any day whose times are not both written as "h:mm AM" or
 * "h:mm PM" is stored as closed, with times of -1.
 */
package prilatia.net.optixapp.venue.venueLocation;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import prilatia.net.optixapp.dataModels.OperationHour;

public class OperationHourDeserializer implements JsonDeserializer<VenueLocation>
{
	@Override
	public VenueLocation deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			throws JsonParseException {

		final JsonObject jsonObject = json.getAsJsonObject();

		// Only @Expose fields are read by this Gson. operationHours has no @Expose, so it stays
		// unset here and is filled at the end of this method.
		final Gson gson = new GsonBuilder()
				.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
				.excludeFieldsWithoutExposeAnnotation().create();

		final VenueLocation venueLocation = gson.fromJson(json, VenueLocation.class);
		final Map<Integer, OperationHour> operationHourMap = new HashMap<>();
		// The "hours" key must be present. Only an empty array gets the descriptive
		// JsonParseException below.
		final JsonArray hoursJsonArray = jsonObject.get("hours").getAsJsonArray();
		if(hoursJsonArray.size() == 0) {
			throw new JsonParseException(String.format(Locale.getDefault(),
					"Location %s does not have any opening hours.", venueLocation.locationId));
		}
		for(int i = 0; i < hoursJsonArray.size(); i++){
			final JsonObject today = hoursJsonArray.get(i).getAsJsonObject();

			// Shifts the weekday by one and wraps 8 back to 1. For example, weekday 3 becomes day
			// id 4 and weekday 7 becomes day id 1.
			int operationDayId = today.get("weekday").getAsInt() + 1;
			if(operationDayId == 8)
				operationDayId = 1;

			final String operationDayName = today.get("day").getAsString();
			// Any "open" value other than 1 marks the day closed, whatever times follow it.
			boolean isClosed = today.get("open").getAsInt()!=1;
			final String openTimePeriod = today.get("open_time").getAsString();
            final String closeTimePeriod = today.get("close_time").getAsString();
			
			// -1 means no parsed time. It is kept when the period format check below fails.
			int openTime = -1;
			int closeTime = -1;
			
			final String[] openTimePeriodArray = openTimePeriod.split(" ");
			final String[] closeTimePeriodArray = closeTimePeriod.split(" ");

			// Each time string must split on one space into exactly two tokens, with the second
			// exactly "AM" or "PM". The first token must contain a colon, because index 1 of its
			// split is read as the minutes.
			if(openTimePeriodArray.length == 2 && closeTimePeriodArray.length == 2 && 
				(openTimePeriodArray[1].compareTo("AM")==0||openTimePeriodArray[1].compareTo("PM")==0)&&
				(closeTimePeriodArray[1].compareTo("AM")==0||closeTimePeriodArray[1].compareTo("PM")==0)){

				String[] openTimeArray = openTimePeriodArray[0].split(":");
				String[] closeTimeArray = closeTimePeriodArray[0].split(":");
				// 12 AM is midnight, so only the minutes count. "12:30 AM" gives 30, while "9:15
				// AM" gives 9*60+15 = 555.
				if(openTimePeriodArray[1].compareTo("AM")==0){
					if(openTimeArray[0].compareTo("12")==0){
						openTime = Integer.parseInt(openTimeArray[1]);
					}else{
						openTime = Integer.parseInt(openTimeArray[0])*60 + Integer.parseInt(openTimeArray[1]);
					}
				}else if(openTimePeriodArray[1].compareTo("PM")==0){
					// 12 PM is noon and is left as is. "12:30 PM" gives 750, while "3:45 PM" gives
					// (3+12)*60+45 = 945.
					if(openTimeArray[0].compareTo("12")==0){
						openTime = Integer.parseInt(openTimeArray[0])*60 + Integer.parseInt(openTimeArray[1]);
					}else{
						openTime = (Integer.parseInt(openTimeArray[0]) + 12)*60+Integer.parseInt(openTimeArray[1]);
					}
				}else{
					isClosed = true;
				}
				
				if(closeTimePeriodArray[1].compareTo("AM")==0){
					if(closeTimeArray[0].compareTo("12")==0){
						// 12:00 AM closing means the end of the day
						if(Integer.parseInt(closeTimeArray[1])==0){
							// Mapping midnight closing to 1440 rather than 0 keeps the close time
							// after the open time. "12:15 AM" still gives 15.
							closeTime = 24 * 60;
						}else{
							closeTime = Integer.parseInt(closeTimeArray[1]);
						}
					}else{
						closeTime = Integer.parseInt(closeTimeArray[0])*60 + Integer.parseInt(closeTimeArray[1]);
					}
				}else if(closeTimePeriodArray[1].compareTo("PM")==0){
					if(closeTimeArray[0].compareTo("12")==0){
						if(Integer.parseInt(closeTimeArray[1])==0){
							// Both branches give 720 plus the minutes, so "12:00 PM" gives 720.
							closeTime = 12 * 60;
						}else{
							closeTime = 12 * 60 + Integer.parseInt(closeTimeArray[1]);
						}
					}else{
						closeTime = (Integer.parseInt(closeTimeArray[0]) + 12)*60+Integer.parseInt(closeTimeArray[1]);
					}
				}else{
					isClosed = true;
					closeTime = -1;
				}
			}else{
				isClosed = true;
			}

			final OperationHour operationHour = new OperationHour(operationDayId,
					operationDayName, isClosed, openTime, closeTime);

			// If a later entry has the same day id, it replaces the earlier one in the map.
			operationHourMap.put(operationDayId, operationHour);
		}

		venueLocation.operationHours = operationHourMap;
		return venueLocation;
	}
}
