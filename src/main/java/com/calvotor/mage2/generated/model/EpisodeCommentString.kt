package com.calvotor.mage2.generated.model
