package app.lorlalio;

import app.booking.BookingRepository;
import app.booking.DeviceConnectStep;
import app.booking.GuestKeyResource;

import com.jallanor.eckeroline.model.PassengerInfo;

import functions.Producer;

import java.util.Objects;

import logging.Logger;

import mainthread.MainScheduler;

import platform.ValueChecks;

import reactive.Buffers;
import reactive.Stream;
import reactive.TaskScheduler;

import schedulers.SchedulerPool;

import streams.ObservedStream;
import streams.ScheduledStream;

import support.ArgChecks;
import support.NoOps;

/**
 * Passenger variant of ConnectDeviceSupplier. After the connection it loads the guest key for the
 * passenger and delivers the resulting LorlaLio stream on the main thread.
 */
public final class PassengerConnectSupplier implements Producer {
    public final String bookingCode;
    public final String cabinCategory;
    public final String cabinNumber;
    public final int cabinType;
    public final LorlaLioManager manager;
    public final PassengerInfo passenger;

    public PassengerConnectSupplier(String number, LorlaLioManager lorlaLioManager, String code, int i, String category, PassengerInfo passengerInfo) {
        this.cabinNumber = number;
        this.manager = lorlaLioManager;
        this.bookingCode = code;
        this.cabinType = i;
        this.cabinCategory = category;
        this.passenger = passengerInfo;
    }

    @Override
    public final Object get() {
        int i = this.cabinType;
        LorlaLioManager lorlaLioManager = this.manager;
        ArgChecks.checkParameter("this$0", lorlaLioManager);
        String str = this.bookingCode;
        ArgChecks.checkParameter("$bookingCode", str);
        String category = this.cabinCategory;
        ArgChecks.checkParameter("$cabinCategory", category);
        PassengerInfo passengerInfo = this.passenger;
        ArgChecks.checkParameter("$passenger", passengerInfo);
        Logger.tree.debug("The device has been connected to the booking successfully");
        String number = this.cabinNumber;
        // As in the device variant, a missing cabin number fails the stream before any request is
        // made.
        if (number == null) {
            return Stream.error(new NullPointerException("Cabin number has not been assigned yet"));
        }
        BookingRepository bookingRepository = lorlaLioManager.api;
        bookingRepository.getClass();
        // Uses kind 0 of DeviceConnectStep and KeyResponseMapper, where the device variant uses
        // kind 1.
        Stream mapped = new GuestKeyResource(bookingRepository, str, i, number, passengerInfo).load().doOnEach(NoOps.emptyConsumer, new DeviceConnectStep(0, lorlaLioManager, str), NoOps.emptyAction, NoOps.emptyAction).flatMap(new KeyResponseMapper(0, lorlaLioManager, str, number, category));
        TaskScheduler background = SchedulerPool.background;
        mapped.getClass();
        Objects.requireNonNull(background, "scheduler is null");
        // Loading and mapping are subscribed on the background pool. Results are re-emitted on the
        // main scheduler with the default buffer size, which must be positive.
        ScheduledStream scheduled = new ScheduledStream(mapped, background, 2);
        TaskScheduler mainScheduler = MainScheduler.get();
        int bufferSize = Buffers.defaultSize;
        ValueChecks.checkPositive(bufferSize, "bufferSize");
        return new ObservedStream(scheduled, mainScheduler, false, bufferSize);
    }
}
